package com.evveza.adreader.ui.main.rankList.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.viewHolder.bookVault.RankListViewHolder;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reader.rank.model.RankTabBean;

/**
 * One ranking's books under a second-level tab, in rank order.
 */
public class InnerRankListFragment extends BasePageFragment {
    private static final String TAG = "InnerRankListFragment";
    private static final String KEY_TRACE = "trace";
    private static final String KEY_RANK_ID = "rankId";

    private final List<BookVaultRankListBean> books = new ArrayList<>();
    private RankTabBean rankListObject;
    private int rankId;
    private String trace;
    private RecyclerView.Adapter<RankListViewHolder> adapter;
    private boolean loaded;

    public static InnerRankListFragment newInstance(String trace, int rankId) {
        InnerRankListFragment fragment = new InnerRankListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TRACE, trace);
        args.putInt(KEY_RANK_ID, rankId);
        fragment.setArguments(args);
        fragment.rankId = rankId;
        return fragment;
    }

    public void setRankListObject(RankTabBean rankListObject) {
        this.rankListObject = rankListObject;
    }

    public int getRankId() {
        return rankId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        rankId = args.getInt(KEY_RANK_ID);
        trace = args.getString(KEY_TRACE);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RankListViewHolder>() {
            @NonNull
            @Override
            public RankListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                RankListViewHolder holder = new RankListViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_book_vault_rank_list, parent, false), getActivity());
                holder.setTrace(trace);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RankListViewHolder holder, int position) {
                holder.renderView(books.get(position), null);
            }

            @Override
            public int getItemCount() {
                return books.size();
            }
        };
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * The books load the first time the page is on screen; refreshPage loads them again.
     */
    @Override
    public void onLazyLoad() {
        if (!loaded) {
            loaded = true;
            load();
        }
    }

    @Override
    public void refreshPage() {
        loaded = false;
        super.refreshPage();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("rankId", String.valueOf(rankId));
        ApiEngine.postFormASyncWithTag(TAG + System.identityHashCode(this), ActionUrl.getUrl(requireContext(), 78, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0 || response.getData() == null) {
                    loaded = false;
                    return;
                }
                List<BookVaultRankListBean> list;
                try {
                    list = new Gson().fromJson(String.valueOf(response.getData()),
                            new TypeToken<List<BookVaultRankListBean>>() {
                            }.getType());
                } catch (RuntimeException e) {
                    list = null;
                }
                books.clear();
                if (list != null) {
                    books.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                loaded = false;
            }
        }, true);
    }

    @Override
    public void onDestroyView() {
        HttpEngine.getInstance().cancel(TAG + System.identityHashCode(this));
        loaded = false;
        super.onDestroyView();
    }
}
