/*
 * Shows one paged list of account records in a pull-to-refresh RecyclerView, or the charge records
 * of a single book when the type extra is 3. The static starters put the type and book extras in
 * the Intent, onCreate reads them, and initViews builds the views and makes the first request.
 * Requests go through the presenter and its results come back to onRecordsLoaded or onLoadFailed,
 * which pass the work to handleRecords or handleError through YYHandler.runOnUi. A placeholder
 * item keyed "-1" or "-2" may sit at the end of the adapter, and each request strips it before
 * fetching.
 */
package com.evveza.adreader.ui.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;

import java.util.HashMap;
import java.util.List;

import base.reader.app.module.record.RecordContract;
import base.reader.app.module.record.RecordPresenter;
import base.reader.app.module.record.bean.AdResponse;
import base.reader.app.module.record.bean.BaseAd2;
import base.reader.app.module.record.bean.BookRecord;
import app.reader.exchange.ReadSettingManager;
import base.reader.app.stats.track.EventTracker;
import base.reader.app.util.CommonUtils;
import base.reader.app.widget.ToastUtils;
import app.reader.dialog.ProgressDialog;

public class RecordListActivity extends BaseActivity implements RecordContract.View, RecordAdapter.Listener {
    /**
     * Set only through setPresenter and cleared in onDestroy; requestRecords and loadMore do
     * nothing while it is null.
     */
    public RecordContract.Presenter presenter;

    /**
     * Opens the list for a record type, using 0, 1, 2 or 4 as initViews maps them to titles, and
     * first logs the "2-5-1" show event.
     */
    public static void startRecordList(Context context, int type) {
        EventTracker.getInstance().trackEvent("2-5-1", "show", new HashMap<>());

        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    /**
     * Opens the per-book charge view by fixing the type at 3; bookId is later sent to the
     * presenter as a string.
     */
    public static void startBookRecord(Context context, int bookId, String bookName, int bookState) {
        EventTracker.getInstance().trackEvent("2-6-1", "show", new HashMap<>());

        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra("key_type", 3);
        intent.putExtra("key_book_id", bookId);
        intent.putExtra("key_book_name", bookName);
        intent.putExtra("key_book_state", bookState);
        context.startActivity(intent);
    }

    private TextView titleView;
    private View noContentLayout;
    private View noNetLayout;
    private RecyclerView recyclerView;
    private RecordAdapter adapter;

    private boolean hasPendingRefresh = false;
    private boolean isPaused = false;

    private ProgressDialog loadingDialog;
    private SmartRefreshLayout refreshLayout = null;

    private int recordType = 0;
    private int bookId;
    private String bookName;
    private int bookState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        applyNightMode();
        // The presenter is not kept from this call; the field is filled only when setPresenter is
        // called.
        new RecordPresenter(this);
        recordType = getIntent().getIntExtra("key_type", 0);
        bookId = getIntent().getIntExtra("key_book_id", 0);
        bookName = getIntent().getStringExtra("key_book_name");
        bookState = getIntent().getIntExtra("key_book_state", 0);

        //沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true).autoDarkModeEnable(true)
                .init();

        initViews();
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // rechargeDone is not set anywhere in this class; when it is true the list reloads with
        // the dialog, and clearing it limits the reload to one per setting.
        if (rechargeDone) {
            showLoadingDialog();
            requestRecords();
            rechargeDone = false;
        }
    }

    /**
     * Creates the dialog lazily, so hideLoading and showLoadingDialog can run before any dialog
     * exists.
     */
    public ProgressDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, 0);
            loadingDialog.setOwnerActivity(this);
        }
        return loadingDialog;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        loadingDialog = new ProgressDialog(this, 0);
        loadingDialog.setOwnerActivity(this);
    }

    @Override
    public void setPresenter(RecordContract.Presenter presenter) {
        this.presenter = presenter;
    }


    private void showLoadingDialog() {
        getLoadingDialog().scheduleShow();
    }

    /**
     * Adds a "-1" placeholder after the real items, and only when there are items and the last is
     * not already that placeholder. For [a, b] it gives [a, b, -1], and a second call leaves the
     * list as it is.
     */
    private void showLoadingMarker() {
        if (adapter.getItemCount() > 0 && !"-1".equals(adapter.getLastKey())) {
            BaseAd2 item = new BaseAd2();
            item.key = "-1";
            adapter.addItem(item);
        }
    }

    /**
     * Works like showLoadingMarker with key "-2", called when no more pages come back.
     */
    private void showEndMarker() {
        if (adapter.getItemCount() > 0 && !"-2".equals(adapter.getLastKey())) {
            BaseAd2 item = new BaseAd2();
            item.key = "-2";
            adapter.addItem(item);
        }
    }

    private void hideLoading() {
        getLoadingDialog().hide();
    }

    private void removeLoadingMarker() {
        if (adapter.getItemCount() > 0 && "-1".equals(adapter.getLastKey())) {
            adapter.removeLast();
        }
    }

    private void removeEndMarker() {
        if (adapter.getItemCount() > 0 && "-2".equals(adapter.getLastKey())) {
            adapter.removeLast();
        }
    }

    /**
     * Strips both placeholders so the page that comes back does not land behind them. Type 3 asks
     * for the charge records of bookId; every other type asks by type.
     */
    private void requestRecords() {
        if (presenter != null) {
            removeLoadingMarker();
            removeEndMarker();
            if (recordType == 3) {
                presenter.refreshBookRecords(String.valueOf(bookId));
            } else {
                presenter.refreshRecords(recordType);
            }
        }
    }

    /**
     * Strips only the "-1" placeholder and leaves any "-2" end placeholder where it is.
     */
    private void loadMore() {
        if (presenter != null) {
            removeLoadingMarker();
            if (recordType == 3) {
                presenter.loadMoreBookRecords(String.valueOf(bookId));
            } else {
                presenter.loadMoreRecords(recordType);
            }
        }
    }

    @Override
    public void onRecordsLoaded(List<? extends BaseAd2> recordBeans, boolean isRefresh, boolean isEnd) {
        // noContentLayout is set in initViews, so a result that arrives before the views exist is
        // dropped.
        if (noContentLayout == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> handleRecords(isRefresh, recordBeans, isEnd));
    }

    public static void callRefresh(RecordListActivity activity) {
        activity.requestRecords();
    }

    public static void callLoadMore(RecordListActivity activity) {
        activity.loadMore();
    }

    /**
     * Sets the title from recordType; type 3 also shows the book name row, which opens the book
     * detail when tapped. A type with no branch keeps the layout's title.
     */
    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        if (recordType == 0) {
            titleView.setText("会员开通记录");
        } else if (recordType == 1) {
            titleView.setText("阅币获得记录");
        } else if (recordType == 2) {
            titleView.setText("消费记录");
        } else if (recordType == 4) {
            titleView.setText("现金提现明细记录");
        } else if (recordType == 3) {
            titleView.setText("消费详情");
            findViewById(R.id.g_bookname).setVisibility(View.VISIBLE);
            TextView tvBookName = findViewById(R.id.tv_bookName);
            tvBookName.setText(bookName);
            tvBookName.setOnClickListener(this::onBookNameClicked);
        }
        noContentLayout = findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(this::onNoContentClicked);

        noNetLayout = findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(this::onNoNetClicked);

        adapter = new RecordAdapter(recordType, this);
        recyclerView = findViewById(R.id.rc_record);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.rank_list_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        // Pull-to-refresh is turned off for the per-book view, so that view only loads more pages.
        if (recordType == 3) {
            refreshLayout.setEnableRefresh(false);
        }else {
            refreshLayout.setEnableRefresh(true);
        }
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                callLoadMore(RecordListActivity.this);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                callRefresh(RecordListActivity.this);
            }
        });

        // The first request is made without the loading dialog; only retries and onResume show it.
        requestRecords();
    }

    private void onBackClicked(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        finish();
    }

    private void onBookNameClicked(View v) {
        openBookDetail(bookId, bookState, false);
    }

    /**
     * Tapping the empty or no-network view hides it and requests the first page again.
     */
    private void onNoContentClicked(View v) {
        noContentLayout.setVisibility(View.GONE);
        requestRecords();
        showLoadingDialog();
    }

    private void onNoNetClicked(View v) {
        showLoadingDialog();
        noNetLayout.setVisibility(View.GONE);
        requestRecords();
    }

    @Override
    public void onRequestFinished() {
        removeLoadingMarker();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Closes whichever refresh or load-more animation matches the request. An empty first page
     * shows the empty view. An empty later page turns load-more off and adds the "-2" end
     * placeholder.
     */
    private void handleRecords(boolean isRefresh, List<? extends BaseAd2> records, boolean existNextPage) {
        hideLoading();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (records == null || records.size() == 0) {
            if (isRefresh) {
                showNoContent();
            } else {
                refreshLayout.setEnableLoadMore(false);
                showEndMarker();
            }
        } else {
            showContent();
            if (isRefresh) {
                // A refresh replaces the data and scrolls to the top; a later page is appended.
                adapter.setData(records);
                recyclerView.scrollToPosition(0);
            } else {
                adapter.addData(records);
            }
            // When the third flag is true, load-more is turned off and a later page also gets the
            // end placeholder; when it is false, load-more is turned back on.
            if(existNextPage == true){
                refreshLayout.setEnableLoadMore(false);
                if (!isRefresh) {
                    showEndMarker();
                }
            }else{
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onRecordClicked(BaseAd2 record) {
        if (record instanceof BookRecord) {
            BookRecord bookRecord = (BookRecord) record;
            openBookDetail(bookRecord.bookId, bookRecord.bookState, true);
        }
    }

    @Override
    public void onRecordAction(BaseAd2 record) {
        if (record instanceof BookRecord) {
            BookRecord bookRecord = (BookRecord) record;
            // A book record with status 1 does nothing; any other status opens the charge view for
            // that book, stacking another instance of this activity.
            if (bookRecord.status == 1) {
                return;
            }
            startBookRecord(this, bookRecord.bookId, bookRecord.bookName, bookRecord.bookState);
        } else if(record instanceof AdResponse){
            AdResponse adResponse = (AdResponse) record;
            // bookState here is the one passed in when this activity was opened, not a field of
            // the tapped item; 0 opens the reading page with adResponse.id, and any other value
            // only shows a toast.
            if(bookState==0){
                //埋点
                String trackParam = EventTracker.getInstance().buildTrackParam("2", "2-3-2",String.valueOf(bookId));
                CommonUtils.openReadPage(this, false, bookId, adResponse.id, trackParam);
            }else{
                showToast("该书已下架！");
            }

        }
    }

    /**
     * Only bookState 0 opens the detail page; the tracking code is "2-6-1" for taps on a list item
     * and "2-5-1" for taps on the book name header.
     */
    private void openBookDetail(int bookId, int bookState, boolean isFromRead) {
        if (bookState == 0) {
            BookDetailActivity.start(RecordListActivity.this, bookId,
                    isFromRead ? EventTracker.getInstance().buildTrackParam("2", "2-6-1", bookId + "") : EventTracker.getInstance().buildTrackParam("2", "2-5-1", bookId + ""));
        } else {
            showToast("该书已下架！");
        }
    }

    private void showContent() {
        noContentLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showNoContent() {
        noContentLayout.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showNoNet() {
        noNetLayout.setVisibility(View.VISIBLE);
        noContentLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMsg, int responseId, boolean isRefresh) {
        if (noContentLayout == null || noNetLayout == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> handleError(isRefresh));
    }

    /**
     * If items are already shown, a failed refresh only shows a toast and keeps the list, while a
     * failed later page adds the "-1" placeholder at the end. With no items, the no-network view
     * replaces the list.
     */
    private void handleError(boolean isRefresh) {
        hideLoading();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (adapter != null && adapter.getItemCount() > 0) {
            if (isRefresh) {
                ToastUtils.show(RecordListActivity.this, getString(R.string.http_error), Toast.LENGTH_SHORT);
            } else {
                showLoadingMarker();
            }

        } else {
            showNoNet();
        }
    }

    /**
     * Shows the night mask and sets the status bar color from the current reading setting; a null
     * setting counts as day mode.
     */
    private void applyNightMode() {
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSetting();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            findViewById(R.id.night_mask).setVisibility(View.VISIBLE);
            CommonUtils.setStatusColor(R.color.readMenu, RecordListActivity.this);

        } else {
            findViewById(R.id.night_mask).setVisibility(View.GONE);
            CommonUtils.setStatusColor(R.color.color_white, RecordListActivity.this);
        }
    }
}
