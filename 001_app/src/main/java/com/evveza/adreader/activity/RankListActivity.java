/*
 * Shows a paged rank list for one section, launched with a section id, title, source tag and
 * priority book ids. onCreate loads page 1 through loadRankList; pull-to-refresh reloads page 1
 * and load-more asks for pageIndex, both through loadRankListPage. Every API response is applied
 * on the UI thread through YYHandler. newBeans holds only the latest page, while displayedBeans is
 * the list that clicks and scroll tracking index by position. Scrolling records the visible books
 * in RankListVisibleBooks and toggles a slide-to-top button, and a no-net layout lets the user
 * retry the first load.
 */
package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.model.RankListVisibleBooks;
import com.evveza.adreader.service.api.BookStoreApi;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.RankList.RankListAdapter;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;

import app.reader.exchange.ReadSettingManager;
import app.reader.core.stats.tracker.EventTracker;
import com.evveza.adreader.view.ToastUtil;
import app.reader.core.ui.dialog.LoadingDialog;
import app.core.JsonUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class RankListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Intent extra keys, written by startRankListActivity and read back in onCreate.
     */
    public static final String SECTION_ID = "sectionId";
    public static final String TITLE = "rankTitle";
    public static final String SOURCE = "source";
    public static final String PRIORITY_BOOK_IDS = "priorityBookIds";
    private static final String TAG2 = "RankListActivity";
    /**
     * This is the next page for load-more. It starts at 1, becomes 2 after the first non-empty
     * load and only advances on non-empty pages. A non-empty page 1 from a refresh sets it back to 2.
     */
    private int pageIndex = 1;
    private int sectionId = 1;
    private String priorityBookIds;
    private String sourceTag;
    /**
     * Holds a time 100 ms after the last refresh or load-more started; both handlers ignore calls
     * until the clock passes it, so the two share one throttle.
     */
    private long lastLoadTime;
    private ListView listView;
    private View maskView;
    private SmartRefreshLayout refreshLayout;
    private TextView titleView;
    private RelativeLayout noNetLayout;
    private LoadingDialog loadingDialog;
    /**
     * Only the most recent page, never the accumulated list; refreshNoNetState reads its size to
     * tell whether anything loaded.
     */
    private List<RankListBean> newBeans = new ArrayList<>();
    /**
     * Indexed by list position in onItemClick and onScroll, so it must stay in the adapter's
     * order.
     */
    private List<RankListBean> displayedBeans = new ArrayList<>();
    private RankListAdapter adapter;
    private RankListVisibleBooks visibleBooks;
    private ImageView slideToTopButton;

    public static void startRankListActivity(Activity activity, int sectionId, String sectionName, String source, String priorityBookIds) {
        Intent intent = new Intent(activity, RankListActivity.class);
        intent.putExtra(SECTION_ID, sectionId);
        intent.putExtra(TITLE, sectionName);
        intent.putExtra(SOURCE, source);
        intent.putExtra(PRIORITY_BOOK_IDS, priorityBookIds);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        sectionId = getIntent().getIntExtra(SECTION_ID, 0);
        if (sectionId == 0) {
            finish();
        }
        String title = getIntent().getStringExtra(TITLE);
        if (title == null) {
            finish();
        }
        sourceTag = getIntent().getStringExtra(SOURCE);
        priorityBookIds = getIntent().getStringExtra(PRIORITY_BOOK_IDS);
        listView = (ListView) findViewById(R.id.lv_rank_list);
        View backButton = findViewById(R.id.iv_back);
        EventTracker.getInstance().report("33-8-3", "show",
                EventTracker.getInstance().buildParams(0, sourceTag, ""));
        noNetLayout = findViewById(R.id.rl_no_net);
        refreshLayout = findViewById(R.id.rank_list_refreshLayout);
        // The activity handles both pull-to-refresh and load-more through this one listener.
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        maskView = findViewById(R.id.list_mask);
        titleView = findViewById(R.id.tv_title);
        slideToTopButton = findViewById(R.id.iv_slide_to_top);

        adapter = new RankListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        backButton.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
        slideToTopButton.setOnClickListener(this);

        titleView.setText(title);
        // visibleBooks is created only at the end of onCreate, so onScroll checks it for null.
        loadRankList();

        ImmersionBar.with(RankListActivity.this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();

        visibleBooks = new RankListVisibleBooks(sourceTag);
    }

    private void reportBookClick(int bookId) {
        String code = EventTracker.getInstance().buildParams(bookId, sourceTag, "");
        EventTracker.getInstance().report("33-8-2",
                "click", code);
    }

    /**
     * 第一次加载
     */
    private void loadRankList() {
        try {
            // Always asks for page 1, whatever pageIndex is; the final null argument is passed as
            // given.
            BookStoreApi.instance().getRankListData(RankListActivity.this, sectionId, 1,
                    priorityBookIds, new ApiListener() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            YYHandler.getInstance().runOnUi(() -> {
                                // Runs on success and on failure alike. It comes before newBeans
                                // is replaced, so the no-net check still sees the previous page.
                                dismissLoadingDialog(RankListActivity.this);
                                if (response.getCode() == 0) {
                                    List<RankListBean> beans = (List<RankListBean>) JsonUtil.fromJson(response.getData(), new TypeToken<List<RankListBean>>() {
                                    }.getType());
                                    // A null or empty list leaves the adapter, newBeans and
                                    // pageIndex untouched.
                                    if (beans != null && beans.size() > 0) {
                                        if (adapter != null) {
                                            // Advances pageIndex (1 to 2 on the first load), so
                                            // the first load-more asks for page 2.
                                            nextPage(RankListActivity.this);
                                            newBeans = beans;
                                            adapter.initData(getNewBeans(RankListActivity.this));
                                            // Here displayedBeans points to the same list object
                                            // as newBeans, while the paged path keeps the list the
                                            // adapter returns.
                                            displayedBeans = getNewBeans(RankListActivity.this);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // A failed first load only hides the loading dialog and updates the
                            // no-net layout; the retry is the tap on that layout.
                            YYHandler.getInstance().runOnUi(() -> {
                                dismissLoadingDialog(RankListActivity.this);
                            });
                        }
                    }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the no-net layout when offline with nothing loaded and hides it once connected.
     */
    private void refreshNoNetState() {
        // loadingDialog exists only after the no-net layout has been tapped.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Offline with data already loaded leaves the layout as it is; once online it is always
        // hidden.
        if (!Util.Network.isConnected() && newBeans.size() == 0) {
            noNetLayout.setVisibility(View.VISIBLE);
        } else if (Util.Network.isConnected()) {
            noNetLayout.setVisibility(View.GONE);
        }
    }

    private void loadRankListPage(int page) {
        if (!Util.Network.isConnected()) {
            noNetLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            noNetLayout.setVisibility(View.GONE);
        }
        try {
            BookStoreApi.instance().getRankListData(this, sectionId, page, priorityBookIds, new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    YYHandler.getInstance().runOnUi(() -> {
                        // Page 1 ends with finishRefresh() and finishLoadMore(), since a load-more can also
                        // ask for page 1; later pages (load-more) with finishLoadMore(). The failure and
                        // exception paths make the same choice.
                        if (page == 1) {
                            getRefreshLayout(RankListActivity.this).finishRefresh();
                            getRefreshLayout(RankListActivity.this).finishLoadMore();
                        } else {
                            getRefreshLayout(RankListActivity.this).finishLoadMore();
                        }
                        if (response.getCode() == 0) {
                            if (adapter != null) {
                                // Replaced by each response, so newBeans only ever holds one page; a page
                                // without data counts as empty, as refreshNoNetState reads its size.
                                List<RankListBean> beans = (List<RankListBean>) JsonUtil.fromJson(response.getData(), new TypeToken<List<RankListBean>>() {
                                }.getType());
                                newBeans = beans != null ? beans : new ArrayList<>();
                                if (getNewBeans(RankListActivity.this) != null && getNewBeans(RankListActivity.this).size() > 0) {
                                    if (page == 1) {
                                        displayedBeans = adapter.refreshData(getNewBeans(RankListActivity.this));
                                        pageIndex = 2;
                                    } else {
                                        displayedBeans = adapter.loadMoreData(getNewBeans(RankListActivity.this));
                                        // Advances only after a non-empty page, e.g. from 2 to 3
                                        // once page 2 arrives.
                                        nextPage(RankListActivity.this);
                                    }
                                } else {
                                    // An empty page leaves pageIndex unchanged, so the next
                                    // load-more asks for the same page again.
                                    ToastUtil.show(RankListActivity.this, "\u6ca1\u6709\u66f4\u591a\u4e86", Toast.LENGTH_SHORT);
                                }
                            }
                        }

                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    YYHandler.getInstance().runOnUi(() -> {
                        if (page == 1) {
                            getRefreshLayout(RankListActivity.this).finishRefresh();
                            getRefreshLayout(RankListActivity.this).finishLoadMore();
                        } else {
                            getRefreshLayout(RankListActivity.this).finishLoadMore();
                        }
                    });
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
            // A call that throws still stops the matching spinners, using the same page-1 rule as
            // the callbacks.
            if (page == 1) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, so a night-mode change made elsewhere applies when the user comes
        // back.
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
            setNavigationBarColor2(R.color.maskNightColor);
        } else {
            maskView.setVisibility(View.GONE);
            setNavigationBarColor2(R.color.color_white);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleBooks != null) {
            // Work is done only when the visible window moved. checkBook runs for each visible
            // book while the set still holds the previous window; then the set is cleared and
            // refilled with the current ids. For example, first 3 and count 5 cover positions 3 to
            // 7.
            if (visibleBooks.getFirstVisibleItem() != firstVisibleItem
                    || visibleBooks.getVisibleItemCount() != visibleItemCount) {
                for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                    visibleBooks.checkBook(displayedBeans.get(i).getBookId());
                }
                visibleBooks.clearBookSet();
                for (int j = firstVisibleItem; j < firstVisibleItem + visibleItemCount; j++) {
                    visibleBooks.addBook(displayedBeans.get(j).getBookId());
                }
            }
            // Stored on every call, so the next call compares against this window.
            visibleBooks.setFirstVisibleItem(firstVisibleItem);
            visibleBooks.setVisibleItemCount(visibleItemCount);
        }
        // The button shows once the fifth row (index 4) or a later one is at the top.
        if (firstVisibleItem >= 4) {
            this.slideToTopButton.setVisibility(View.VISIBLE);
        } else {
            this.slideToTopButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes displayedBeans directly.
        RankListBean bean = displayedBeans.get(position);
        int bookId = bean.getBookId();
        BookDetailActivity.launch(RankListActivity.this, bean.getBookId(),
                EventTracker.getInstance().buildTrace(sourceTag, "33-8-2", bookId + ""));
        reportBookClick(bookId);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: a load at t=1000 sets lastLoadTime to 1100, and calls until then do nothing.
        // The throttle is also set when the offline branch runs.
        if (System.currentTimeMillis() > lastLoadTime) {
            if (!Util.Network.isConnected()) {
                ToastUtil.show(RankListActivity.this, "\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT);
                this.refreshLayout.finishLoadMore();
            } else {
                // pageIndex changes only when a non-empty response arrives, not when the request
                // is sent.
                loadRankListPage(this.pageIndex);
            }
            lastLoadTime = System.currentTimeMillis() + 100;//100毫秒内不能重复加载
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh checks the network before the throttle, so an offline pull always gets a toast
        // and a finished spinner.
        if (!Util.Network.isConnected()) {
            ToastUtil.show(RankListActivity.this, "\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT);
            this.refreshLayout.finishRefresh();
        } else {
            if (System.currentTimeMillis() > lastLoadTime) {
                loadRankListPage(1);
                lastLoadTime = System.currentTimeMillis() + 100;//100毫秒内不能重复加载
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            EventTracker.getInstance().report("33-8-3",
                    "click", EventTracker.getInstance().buildParams(0,
                            sourceTag, ""));
            finish();
        } else if (id == R.id.rl_no_net) {
            // The dialog is dismissed through refreshNoNetState when loadRankList's callback runs.
            loadingDialog = new LoadingDialog(this, 0);
            loadingDialog.scheduleShow();
            loadRankList();
        } else if (id == R.id.iv_slide_to_top) {
            if (listView != null) {
                listView.setSelection(0);
            }
        }
    }

    private void setNavigationBarColor2(int color) {
        // Window.setNavigationBarColor exists from API 21 on; older devices keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(color));
        }
    }

    /**
     * Hides the loading dialog and updates the no-net layout by calling refreshNoNetState.
     */
    public static void dismissLoadingDialog(RankListActivity activity) {
        activity.refreshNoNetState();
    }

    public static RankListAdapter getAdapter(RankListActivity activity) {
        return activity.adapter;
    }

    /**
     * Post-increment: returns the old page number and stores the next one.
     */
    public static int nextPage(RankListActivity activity) {
        return activity.pageIndex++;
    }

    public static List getNewBeans(RankListActivity activity) {
        return activity.newBeans;
    }

    /**
     * Returns the list just assigned.
     */
    public static List setNewBeans(RankListActivity activity, List beans) {
        return activity.newBeans = beans;
    }

    public static List setDisplayedBeans(RankListActivity activity, List beans) {
        return activity.displayedBeans = beans;
    }

    public static SmartRefreshLayout getRefreshLayout(RankListActivity activity) {
        return activity.refreshLayout;
    }
}
