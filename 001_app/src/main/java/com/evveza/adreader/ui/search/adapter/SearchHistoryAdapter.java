package com.evveza.adreader.ui.search.adapter;

import androidx.annotation.NonNull;
import app.reader.history.ReadRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evveza.adreader.R;
import java.util.ArrayList;

/**
 * The search history tags: each past keyword.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<ReadRecord, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_tag, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReadRecord item) {
        holder.setText(R.id.search_tag_text, item.getKeyword());
    }
}
