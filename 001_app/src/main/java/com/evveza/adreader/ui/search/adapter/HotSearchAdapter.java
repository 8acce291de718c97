package com.evveza.adreader.ui.search.adapter;

import androidx.annotation.NonNull;
import app.reader.history.SearchIndexData.SearchItem.HotSearchGroup.HotSearchItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evveza.adreader.R;
import java.util.ArrayList;
import java.util.List;

/**
 * The hot search tags.
 */
public class HotSearchAdapter extends BaseQuickAdapter<HotSearchItem, BaseViewHolder> {

    public HotSearchAdapter() {
        super(R.layout.item_search_tag, new ArrayList<>());
    }

    /**
     * Replaces the list (the name the search page calls).
     */
    public void K0(List<HotSearchItem> list) {
        setList(list);
    }

    /**
     * Sets the item click listener (the name the search page calls).
     */
    public void R0(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HotSearchItem item) {
        holder.setText(R.id.search_tag_text, item.displayName);
    }
}
