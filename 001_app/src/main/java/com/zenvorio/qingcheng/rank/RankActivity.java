/*
 * Shows one ranking as a three-column grid whose data, paging and item clicks are all owned by
 * RankPresenter. launch() puts the rank id and name into the intent, onCreateContentView styles
 * the system bars and inflates the layout, and initView wires the views to the presenter. The
 * adapter is handed the presenter's own data list, so whatever the presenter puts in that list is
 * what the grid renders. Pull-to-refresh and the empty and no-network placeholders all trigger
 * presenter.refresh(), while further pages come through the adapter's preload listener rather than
 * the refresh layout.
 */
package com.zenvorio.qingcheng.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zenvorio.common.ui.mvp.YLBaseActivity;
import com.zenvorio.common.ui.view.jelly.RefreshLayout;
import com.zenvorio.qingcheng.theater.bean.TheaterBaseItemBean;
import com.evveza.adreader.R;

import core.module.common.ui.adapter.ItemAdapter;
import core.module.common.ui.adapter.PreLoadListener;
import core.module.common.ui.adapter.listener.ClickListener;
import core.module.common.ui.view.refresh.RefreshListener;
import core.module.feature.rank.RankPresenter;
import core.module.feature.rank.TheaterItemHolder;

public class RankActivity extends YLBaseActivity<RankPresenter> {

    public static final String RANK_ID_EXTRA = "rank_id";
    public static final String RANK_NAME_EXTRA = "rank_name";
    public ItemAdapter<TheaterBaseItemBean> adapter;

    private AppCompatImageView backButton;
    public TextView titleName;
    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout noContentLayout;
    public View noNetLayout;

    /**
     * Both extras travel in the intent; initView reads only the name, for the title.
     */
    public static void launch(Context context, int rankId, String rankName) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra(RANK_ID_EXTRA, rankId);
        intent.putExtra(RANK_NAME_EXTRA, rankName);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateContentView(LayoutInflater inflater) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .navigationBarColor(R.color.color_white)
                .init();
        // Inflating with a null root drops the root element's layout params, which is why
        // InflateParams is suppressed.
        return inflater.inflate(R.layout.activity_rank, null);
    }

    @Override
    public void initView(View contentView) {
        backButton = (AppCompatImageView) findViewById(R.id.title_back);
        titleName = findViewById(R.id.title_name);
        titleName.setText(getIntent().getStringExtra(RANK_NAME_EXTRA));
        backButton.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        refreshLayout = contentView.findViewById(R.id.view_refresh);
        // Paging is left to the adapter's PreLoadListener, so the refresh layout's own load-more
        // stays off and its onLoadMore callback below is empty.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        recyclerView = contentView.findViewById(com.evveza.ad.R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(contentView.getContext(), 3));
        recyclerView.setHasFixedSize(true);
        // Rows are built by TheaterItemHolder whatever the view type, and the preload listener
        // asks presenter.hasMore() before calling loadMore(), so paging stops when the presenter
        // reports no more.
        adapter = new ItemAdapter<TheaterBaseItemBean>() {
        }.itemCreator(((context, group, type) ->
                        new TheaterItemHolder(context, group)))
                .clickListener(this::onItemClicked)
                .preLoadListener(new PreLoadListener() {
                    @Override
                    public boolean hasMore() {
                        return presenter.hasMore();
                    }

                    @Override
                    public void onLoadMore() {
                        presenter.loadMore();
                    }

                })
                .setDataList(presenter.getDataList());
        recyclerView.setAdapter(adapter);
        noContentLayout = contentView.findViewById(R.id.view_no_content_layout);
        noNetLayout = contentView.findViewById(R.id.view_no_net_layout);
        // Each placeholder hides itself before refreshing, so a tap both clears the message and
        // retries.
        noContentLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                noContentLayout.setVisibility(View.GONE);
                presenter.refresh();
            }
        });
        noNetLayout.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                noNetLayout.setVisibility(View.GONE);
                presenter.refresh();
            }
        });
    }

    /**
     * Position is ignored; the presenter receives the bound item and the clicked view.
     */
    private void onItemClicked(View view, int position, TheaterBaseItemBean data) {
        presenter.onItemClick(data, view);
    }
}
