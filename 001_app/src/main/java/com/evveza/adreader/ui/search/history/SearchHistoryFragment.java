/*
 * Shows the saved search keywords as a vertical list, with a clear row at the end, and reports
 * taps back to the host. The host builds the fragment through newInstance with a trace string and
 * registers the two listeners. onViewCreated reads the trace back, attaches the inner adapter and
 * calls loadHistory. loadHistory rebuilds renderObjects from UserSession, and the adapter reads
 * that same list for its count, view types and binding. Tapping a keyword forwards it to the
 * history listener; tapping the clear row wipes stored history and empties the list.
 */
package com.evveza.adreader.ui.search.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.search.ClearHistoryViewHolder;
import com.evveza.adreader.viewHolder.search.SearchHistoryViewHolder;
import com.evveza.adreader.viewHolder.search.SearchRenderObject;
import com.evveza.common.base.YYBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.reader.core.data.prefs.UserSession;
import app.reader.core.ui.search.ResultCallback;

public class SearchHistoryFragment extends YYBaseFragment {

    /**
     * Bundle key that newInstance writes the trace under and onViewCreated reads it from.
     */
    private static final String traceKey = "trace_key";
    /**
     * Starts empty so rows built before the arguments are read still carry a trace;
     * Bundle.getString turns it into null when the key is absent.
     */
    private String trace = "";
    private RecyclerView historyRecyclerView;
    private SearchRecyclerViewAdapter adapter;
    /**
     * View type codes stored on each render object and matched in onCreateViewHolder: keyword rows
     * use 0 and the trailing clear row uses 1.
     */
    private final int TYPE_SEARCH = 0;
    private final int TYPE_CLEAR = 1;
    private SearchHistoryListener historyListener;

    /**
     * Passing the trace through the arguments bundle lets the fragment framework restore it when
     * the fragment is recreated.
     */
    public static SearchHistoryFragment newInstance(String trace) {
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(traceKey, trace);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setHistoryListener(SearchHistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    public interface SearchHistoryListener {
        void onHistoryChanged();

        void onHistoryItemClick(String keyword);
    }

    /**
     * Told each time the list's scroll state changes; see the scroll listener set up in
     * onViewCreated.
     */
    private ResultCallback searchListener;

    public void setSearchListener(ResultCallback searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Backing list shared by loadHistory, the clear action and the adapter; the adapter is
     * notified after every change to it.
     */
    private List<SearchRenderObject> renderObjects = new ArrayList<>();

    /**
     * Returns early until onViewCreated has found the RecyclerView, because adapter is also unset
     * before then.
     */
    public void loadHistory() {
        if (historyRecyclerView == null) return;
        // Existing rows are cleared and the adapter notified first, so the adapter stops showing
        // old rows before new ones are appended.
        if (renderObjects.size() > 0) {
            renderObjects.clear();
            historyRecyclerView.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }
        String[] searchHistory = UserSession.getSearchHistory();
        // Counts only non-empty entries, so stored history ["a", "", "b"] yields rows with
        // searchNameIndex 0 and 1, not 0 and 2.
        int counter = 0;
        for (String on : searchHistory) {
            if (!TextUtils.isEmpty(on)) {
                SearchRenderObject searchRenderObject = new SearchRenderObject();
                searchRenderObject.type = TYPE_SEARCH;
                searchRenderObject.searchNameIndex = counter;
                searchRenderObject.searchName = on;
                searchRenderObject.trace = trace;
                renderObjects.add(searchRenderObject);
                counter ++;
            }
        }
        // The clear row is appended even when no keyword survives, so an empty history still shows
        // one row.
        SearchRenderObject searchItem = new SearchRenderObject();
        searchItem.trace = trace;
        searchItem.type = TYPE_CLEAR;
        renderObjects.add(searchItem);
        historyRecyclerView.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getResId() {
        return R.layout.module_search_fragment_history;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The trace must be set here, before loadHistory runs below, so that every row copies
            // the real value.
            trace = arguments.getString(traceKey);
        }
        historyRecyclerView = view.findViewById(R.id.search_history_recyclerview);
        historyRecyclerView.setHasFixedSize(true);
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        historyRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Only scroll state changes are forwarded; onScrolled adds nothing to the default
        // behaviour.
        historyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (searchListener != null) {
                    searchListener.onScroll();
                }
            }
        });
        adapter = new SearchRecyclerViewAdapter();
        historyRecyclerView.setAdapter(adapter);
        // The first load runs after the adapter is attached, so the notify calls in loadHistory
        // reach it.
        loadHistory();
    }

    /**
     * Inner class so that it can read renderObjects, the adapter field and the listeners of the
     * enclosing fragment.
     */
    public class SearchRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Out-of-range positions map to -1, which matches neither view type constant.
            if (renderObjects == null || position >= renderObjects.size()) {
                return -1;
            }
            return renderObjects.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            ((BaseViewHolder) viewHolder).renderView(renderObjects.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object target, String tag, Object... values) {
                    // The cast relies on target being the render object passed to renderView just
                    // above.
                    SearchRenderObject searchRenderObject = (SearchRenderObject) target;
                    if (viewHolder instanceof SearchHistoryViewHolder) {
                        if (historyListener != null)
                            historyListener.onHistoryItemClick(searchRenderObject.searchName);
                    } else if (viewHolder instanceof ClearHistoryViewHolder) {
                        // Clears persisted history, then the in-memory list including the clear
                        // row itself, so the list stays empty until loadHistory runs again.
                        UserSession.clearSearchHistory();
                        renderObjects.clear();
                        historyRecyclerView.scrollToPosition(0);
                        adapter.notifyDataSetChanged();
                        if (historyListener != null)
                            historyListener.onHistoryChanged();
                    }
                }

                @Override
                public void onLongClick(Object target, String tag, Object... values) {

                }

                @Override
                public void onReadBtnClickListener(Object target, String tag, Object... values) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            FragmentActivity activity = getActivity();
            LayoutInflater from = LayoutInflater.from(activity);
            switch (viewType) {
                case TYPE_SEARCH:
                    // Both holder types get the activity and a row inflated without attaching it
                    // to the parent, as RecyclerView requires.
                    viewHolder = new SearchHistoryViewHolder(from.inflate(R.layout.module_view_holder_search_history, viewGroup, false), activity);
                    break;
                case TYPE_CLEAR:
                    viewHolder = new ClearHistoryViewHolder(from.inflate(R.layout.module_view_holder_clear_search_history, viewGroup, false), activity);
                    break;
            }
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }
}
