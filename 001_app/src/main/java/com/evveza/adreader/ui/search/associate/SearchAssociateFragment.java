package com.evveza.adreader.ui.search.associate;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The suggestions shown while a keyword is typed on the search page; a tap tells the host
 * (AssociateListener) which book was chosen and opens that book.
 */
public class SearchAssociateFragment extends Fragment {
    private static final String TAG = "SearchAssociateFragment";
    private static final String KEY_KEYWORD = "keyword";
    private static final String KEY_TRACE = "trace";

    public interface AssociateListener {
        void onAssociateClick(int bookId, String bookName);
    }

    static class Suggestion {
        int bookId;
        String bookName;
    }

    private final List<Suggestion> suggestions = new ArrayList<>();
    private AssociateListener listener;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private String keyword;

    public static SearchAssociateFragment newInstance(String keyword, String trace) {
        SearchAssociateFragment fragment = new SearchAssociateFragment();
        Bundle args = new Bundle();
        args.putString(KEY_KEYWORD, keyword);
        args.putString(KEY_TRACE, trace);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AssociateListener) {
            listener = (AssociateListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setBackgroundResource(R.color.color_white);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_associate, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Suggestion suggestion = suggestions.get(position);
                ((TextView) holder.itemView.findViewById(R.id.search_associate_name)).setText(suggestion.bookName);
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAssociateClick(suggestion.bookId, suggestion.bookName);
                    }
                    BookDetailActivity.launch(getActivity(), suggestion.bookId,
                            getArguments() == null ? "" : getArguments().getString(KEY_TRACE));
                });
            }

            @Override
            public int getItemCount() {
                return suggestions.size();
            }
        };
        recyclerView.setAdapter(adapter);
        updateKeyword(getArguments() == null ? "" : getArguments().getString(KEY_KEYWORD));
        return recyclerView;
    }

    /**
     * Asks for the suggestions of a new keyword, dropping the request for the previous one.
     */
    public void updateKeyword(String text) {
        keyword = text;
        HttpEngine.getInstance().cancel(TAG);
        if (TextUtils.isEmpty(text) || getContext() == null) {
            suggestions.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", text);
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(getContext(), 68, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (!TextUtils.equals(text, keyword) || response.getCode() != 0 || response.getData() == null) {
                    return;
                }
                List<Suggestion> list;
                try {
                    list = new Gson().fromJson(String.valueOf(response.getData()), new TypeToken<List<Suggestion>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    list = null;
                }
                suggestions.clear();
                if (list != null) {
                    suggestions.addAll(list);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                suggestions.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, true);
    }

    @Override
    public void onDestroyView() {
        HttpEngine.getInstance().cancel(TAG);
        super.onDestroyView();
    }
}
