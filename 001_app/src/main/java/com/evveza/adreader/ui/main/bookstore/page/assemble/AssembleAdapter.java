package com.evveza.adreader.ui.main.bookstore.page.assemble;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evveza.adreader.R;

import app.reader.base.ui.main.bookstore.page.assemble.BookRankList;

/**
 * The lists of an assembled book-store page, one row a list (its first books' covers and its title),
 * with load-more at the end.
 */
public class AssembleAdapter extends BaseQuickAdapter<BookRankList, BaseViewHolder> implements LoadMoreModule {

    public AssembleAdapter() {
        super(R.layout.item_assemble_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookRankList item) {
        holder.setText(R.id.assemble_item_title, item.title);
        if (item.imgUrls != null) {
            holder.<AssembleBooksView>getView(R.id.assemble_item_covers).setImageUrl(item.imgUrls);
        }
    }
}
