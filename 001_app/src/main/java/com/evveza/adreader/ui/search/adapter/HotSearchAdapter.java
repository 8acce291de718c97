package com.evveza.adreader.ui.search.adapter;

import androidx.annotation.NonNull;
import app.reader.history.SearchIndexData.SearchItem.HotSearchGroup.HotSearchItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evveza.adreader.R;
import java.util.ArrayList;

/**
 * The hot search tags.
 */
public class HotSearchAdapter extends BaseQuickAdapter<HotSearchItem, BaseViewHolder> {

    public HotSearchAdapter() {
        super(R.layout.item_search_tag, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HotSearchItem item) {
        holder.setText(R.id.search_tag_text, item.displayName);
    }
}
