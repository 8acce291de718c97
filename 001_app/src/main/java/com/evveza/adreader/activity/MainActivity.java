package com.evveza.adreader.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.evveza.adreader.ui.main.welfare.takeBox.TakeBoxView;
import com.evveza.adreader.ui.user.login.wechat.WechatLoginActivity;
import com.evveza.adreader.view.ToastUtil;

import java.util.List;

import app.core.JsonUtil;
import app.reader.classify.BookClassifyContract;
import app.reader.classify.BookClassifyPresenter;
import app.reader.classify.response.BookClassifyResponse;

/**
 * The screen the splash closes to: a tab row over the bookshelf, bookstore, classify, rank,
 * welfare and treasure-box pages. The bookshelf shows first. Each page is made once, then shown
 * and hidden, so that the pages hear of it through onHiddenChanged.
 */
public class MainActivity extends BaseActivity implements BookShelfFragment.BookShelfListener {
    private ViewGroup container;
    private ViewGroup tabBar;
    private BookWelfareView welfareView;
    private TakeBoxView boxView;
    private BookClassifyContract.Presenter storePresenter;
    private BookShelfFragment shelf;
    private BookAssembleFragment store;
    private BookClassifyFragment classify;
    private BookRankListFragment rank;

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
            if (store == null) {
                store = BookAssembleFragment.newInstance(channel.channelId, channel.title);
                store.setInMainTab(true);
            }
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
        boxView = findViewById(R.id.main_box);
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
            if (classify == null) {
                classify = BookClassifyFragment.newInstance("", "", false, "");
            }
            showPage(classify);
        });
        findViewById(R.id.main_tab_rank).setOnClickListener(v -> {
            select(v);
            if (rank == null) {
                rank = BookRankListFragment.newInstance(false, 0, 0, "");
            }
            showPage(rank);
        });
        findViewById(R.id.main_tab_welfare).setOnClickListener(v -> {
            select(v);
            showView(welfareView);
        });
        findViewById(R.id.main_tab_box).setOnClickListener(v -> {
            select(v);
            showView(boxView);
        });
        if (savedInstanceState != null) {
            for (Fragment added : getSupportFragmentManager().getFragments()) {
                if (added.getId() != R.id.main_container) {
                    continue;
                }
                if (added instanceof BookShelfFragment) {
                    shelf = (BookShelfFragment) added;
                    shelf.setBookShelfListener(this);
                } else if (added instanceof BookAssembleFragment) {
                    store = (BookAssembleFragment) added;
                    store.setInMainTab(true);
                } else if (added instanceof BookClassifyFragment) {
                    classify = (BookClassifyFragment) added;
                } else if (added instanceof BookRankListFragment) {
                    rank = (BookRankListFragment) added;
                }
            }
        }
        select(findViewById(R.id.main_tab_shelf));
        showShelf();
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
        if (shelf == null) {
            shelf = BookShelfFragment.newInstance("", "", "", 0);
            shelf.setBookShelfListener(this);
        }
        showPage(shelf);
    }

    private void showStore() {
        if (store != null) {
            showPage(store);
            return;
        }
        if (storePresenter == null) {
            new BookClassifyPresenter(storeChannels);
        }
        storePresenter.loadClassify("");
    }

    private void showPage(Fragment page) {
        showPages(page, null);
    }

    private void showView(View page) {
        showPages(null, page);
    }

    /**
     * Shows one page, a fragment of the container or a page view, and hides the others.
     */
    private void showPages(Fragment page, View viewPage) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment added : manager.getFragments()) {
            if (added != page && added.getId() == R.id.main_container && !added.isHidden()) {
                transaction.hide(added);
            }
        }
        if (page != null && page.isAdded()) {
            transaction.show(page);
        } else if (page != null) {
            transaction.add(R.id.main_container, page);
        }
        // At once, so that a second tap finds the page added.
        transaction.commitNowAllowingStateLoss();
        container.setVisibility(page != null ? View.VISIBLE : View.GONE);
        welfareView.setVisibility(viewPage == welfareView ? View.VISIBLE : View.GONE);
        boxView.setVisibility(viewPage == boxView ? View.VISIBLE : View.GONE);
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
