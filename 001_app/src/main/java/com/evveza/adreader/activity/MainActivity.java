package com.evveza.adreader.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.service.download.apk.DownloadService;
import com.evveza.adreader.ui.main.bookclassify.BookClassifyFragment;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.adreader.ui.main.bookstore.page.assemble.BookAssembleFragment;
import com.evveza.adreader.ui.main.rankList.BookRankListFragment;
import com.evveza.adreader.ui.main.welfare.BookWelfareView;
import com.evveza.adreader.ui.user.login.wechat.WechatLoginActivity;
import com.evveza.adreader.view.ToastUtil;

import java.util.List;

import app.core.JsonUtil;
import app.reader.classify.BookClassifyContract;
import app.reader.classify.BookClassifyPresenter;
import app.reader.classify.response.BookClassifyResponse;

/**
 * The screen the splash closes to: a tab row over the bookshelf, bookstore, classify, rank and
 * welfare pages. The bookshelf shows first.
 */
public class MainActivity extends BaseActivity implements BookShelfFragment.BookShelfListener {
    private ViewGroup container;
    private ViewGroup tabBar;
    private BookWelfareView welfareView;
    private BookClassifyContract.Presenter storePresenter;

    /**
     * The store opens on a channel of the channel list (the classify list): its default one, else
     * its first.
     */
    private final BookClassifyContract.ClassifyView storeChannels = new BookClassifyContract.ClassifyView() {
        @Override
        public void setPresenter(BookClassifyContract.Presenter presenter) {
            storePresenter = presenter;
        }

        @Override
        public void showClassifyInfo(BookClassifyResponse response) {
            List<BookClassifyBean> channels = response == null ? null : response.getClassifyList();
            if (channels == null || channels.isEmpty() || isFinishing()) {
                return;
            }
            BookClassifyBean channel = channels.get(0);
            for (BookClassifyBean bean : channels) {
                if (bean.defaultFlag == 1) {
                    channel = bean;
                    break;
                }
            }
            BookAssembleFragment store = BookAssembleFragment.newInstance(channel.channelId, channel.title);
            store.setInMainTab(true);
            showPage(store);
        }

        @Override
        public void loadError(int code, String msg) {
            ToastUtil.showToast(MainActivity.this, msg, 0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        container = findViewById(R.id.main_container);
        tabBar = findViewById(R.id.main_tab_bar);
        welfareView = findViewById(R.id.main_welfare);
        findViewById(R.id.main_tab_shelf).setOnClickListener(v -> {
            select(v);
            showShelf();
        });
        findViewById(R.id.main_tab_store).setOnClickListener(v -> {
            select(v);
            showStore();
        });
        findViewById(R.id.main_tab_classify).setOnClickListener(v -> {
            select(v);
            showPage(BookClassifyFragment.newInstance("", "", false, ""));
        });
        findViewById(R.id.main_tab_rank).setOnClickListener(v -> {
            select(v);
            showPage(BookRankListFragment.newInstance(false, 0, 0, ""));
        });
        findViewById(R.id.main_tab_welfare).setOnClickListener(v -> {
            select(v);
            showWelfare();
        });
        if (savedInstanceState == null) {
            select(findViewById(R.id.main_tab_shelf));
            showShelf();
        }
        // app downloads the service saved unfinished go on
        DownloadService.startPendingService(this);
    }

    private void select(View tab) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(false);
        }
        tab.setSelected(true);
    }

    private void showShelf() {
        BookShelfFragment shelf = BookShelfFragment.newInstance("", "", "", 0);
        shelf.setBookShelfListener(this);
        showPage(shelf);
    }

    private void showStore() {
        if (storePresenter == null) {
            new BookClassifyPresenter(storeChannels);
        }
        storePresenter.loadClassify("");
    }

    private void showPage(Fragment page) {
        welfareView.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commitAllowingStateLoss();
    }

    private void showWelfare() {
        container.setVisibility(View.GONE);
        welfareView.setVisibility(View.VISIBLE);
    }

    /**
     * The shelf passes the tab row's visibility: View.GONE while it edits, View.VISIBLE after.
     */
    @Override
    public void onTabSelected(int position) {
        tabBar.setVisibility(position);
    }

    @Override
    public void onUserLogin(String userId) {
        WechatLoginActivity.launch(this, userId, 0);
    }

    @Override
    public void onRecommendDialog(BookShelfRecommend._$6Bean.ListBeanXXXX bean) {
        JsonUtil.openJumpUrl(this, bean.getJumpUrl(), bean.getBookName(), "");
    }
}
