package com.evveza.adreader.ui.search.adapter;

import androidx.annotation.NonNull;
import app.reader.history.ReadRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evveza.adreader.R;
import java.util.ArrayList;
import java.util.List;

/**
 * The search history tags: each past keyword.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<ReadRecord, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_tag, new ArrayList<>());
    }

    /**
     * Replaces the list (the name the search page calls).
     */
    public void K0(List<ReadRecord> list) {
        setList(list);
    }

    /**
     * Sets the item click listener (the name the search page calls).
     */
    public void R0(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReadRecord item) {
        holder.setText(R.id.search_tag_text, item.keyword);
    }
}
