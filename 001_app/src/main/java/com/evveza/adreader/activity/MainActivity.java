package com.evveza.adreader.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.bookclassify.BookClassifyFragment;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.adreader.ui.main.bookstore.page.assemble.BookAssembleFragment;
import com.evveza.adreader.ui.main.rankList.BookRankListFragment;
import com.evveza.adreader.ui.main.welfare.BookWelfareView;

/**
 * The screen the splash closes to: a tab row over the bookshelf, bookstore, classify, rank and
 * welfare pages. The bookshelf shows first.
 */
public class MainActivity extends FragmentActivity {
    private ViewGroup container;
    private BookWelfareView welfareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        container = findViewById(R.id.main_container);
        welfareView = findViewById(R.id.main_welfare);
        findViewById(R.id.main_tab_shelf).setOnClickListener(v -> showPage(BookShelfFragment.newInstance("", "", "", 0)));
        findViewById(R.id.main_tab_store).setOnClickListener(v -> showPage(BookAssembleFragment.newInstance(0, "")));
        findViewById(R.id.main_tab_classify).setOnClickListener(v -> showPage(BookClassifyFragment.newInstance("", "", false, "")));
        findViewById(R.id.main_tab_rank).setOnClickListener(v -> showPage(BookRankListFragment.newInstance(false, 0, 0, "")));
        findViewById(R.id.main_tab_welfare).setOnClickListener(v -> showWelfare());
        if (savedInstanceState == null) {
            showPage(BookShelfFragment.newInstance("", "", "", 0));
        }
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
}
