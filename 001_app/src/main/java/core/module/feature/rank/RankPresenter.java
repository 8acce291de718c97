package core.module.feature.rank;

import android.view.View;

import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvorio.qingcheng.main.video.VideoActivity;
import com.zenvorio.qingcheng.rank.RankActivity;
import com.zenvorio.qingcheng.theater.bean.TheaterBaseItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages the playlets of one rank into the list the rank screen shows, and opens a playlet when
 * one is clicked.
 */
public class RankPresenter {
    private static final String TAG = "RankPresenter";
    static final String URL_RANK_LIST = "https://api.shortvideo.example/api/app/rank/list";
    private static final int PAGE_SIZE = 18;

    private final RankActivity view;
    private final List<TheaterBaseItemBean> dataList = new ArrayList<>();
    private final Gson gson = new Gson();
    private int page = 1;
    private boolean more = true;
    private boolean loading;
    private int generation;

    /**
     * Made by the screen before its views; the first page arrives after they are set up.
     */
    public RankPresenter(RankActivity view) {
        this.view = view;
        refresh();
    }

    public List<TheaterBaseItemBean> getDataList() {
        return dataList;
    }

    public boolean hasMore() {
        return more && !loading;
    }

    public void refresh() {
        page = 1;
        more = true;
        generation++;
        load(true);
    }

    public void loadMore() {
        if (hasMore()) {
            load(false);
        }
    }

    public void onItemClick(TheaterBaseItemBean data, View view) {
        if (data == null) {
            return;
        }
        VideoActivity.launchWithPlayId(view.getContext(), data.getMovieId(), data.getFirstSid());
    }

    private void load(final boolean isRefresh) {
        loading = true;
        final int gen = generation;
        Map<String, String> params = new HashMap<>();
        params.put("rankId", String.valueOf(view.getIntent().getIntExtra(RankActivity.RANK_ID_EXTRA, 0)));
        params.put("page", String.valueOf(page));
        params.put("psize", String.valueOf(PAGE_SIZE));
        ApiEngine.postFormASyncWithTag(TAG, URL_RANK_LIST, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (gen != generation) {
                    return;
                }
                loading = false;
                finish();
                if (dataList.isEmpty() && view.noNetLayout != null) {
                    view.noNetLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (gen != generation) {
                    return;
                }
                loading = false;
                List<TheaterBaseItemBean> items = null;
                if (response.getData() != null) {
                    items = gson.fromJson(String.valueOf(response.getData()),
                            new TypeToken<List<TheaterBaseItemBean>>() {
                            }.getType());
                }
                if (items == null) {
                    items = new ArrayList<>();
                }
                if (isRefresh) {
                    dataList.clear();
                }
                dataList.addAll(items);
                page++;
                more = items.size() >= PAGE_SIZE;
                finish();
                if (view.adapter != null) {
                    view.adapter.notifyDataSetChanged();
                }
                if (view.noContentLayout != null) {
                    view.noContentLayout.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        }, true);
    }

    private void finish() {
        if (view.refreshLayout != null) {
            view.refreshLayout.finish();
        }
    }
}
