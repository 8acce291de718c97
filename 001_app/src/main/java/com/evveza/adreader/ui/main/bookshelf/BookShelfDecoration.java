/*
 * Sets per-item spacing for a bookshelf RecyclerView that shows shelf items either as a
 * three-column grid or as a single list, with section headers between them. The adapter position
 * is shifted back by HeaderCountProvider's count, so column math starts at the first shelf item.
 * The view holder's class then picks one of three cases: grid margins by column, a top gap for the
 * first list item, or a header top gap. Bottom offsets always stay zero.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolderListStyle;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfAdViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfAdViewHolderListStyle;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader1;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader2;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolderListStyle;

import app.core.JsonUtil;

/**
 * @Description: 书架items间隔修饰类
 */
public class BookShelfDecoration extends RecyclerView.ItemDecoration {
    /**
     * Supplies the number of leading adapter items to skip. When it is null, getItemOffsets
     * returns right after the super call, which leaves every offset at zero.
     */
    private final HeaderCountProvider offsetProvider;
    private final int smallGap = JsonUtil.dpToPx(10f);
    /**
     * Grid and list items in the first row get sectionGap minus headerInset on top, 20 - 12 = 8
     * dp, while section headers get the full 20 dp.
     */
    private final int sectionGap = JsonUtil.dpToPx(20f);
    private final int headerInset = JsonUtil.dpToPx(12f);
    private final int mediumGap = JsonUtil.dpToPx(15f);
    
    public BookShelfDecoration(HeaderCountProvider offsetProvider) {
        this.offsetProvider = offsetProvider;
    }
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (offsetProvider == null){
            return;
        }
        try {
            BaseViewHolder holder = (BaseViewHolder) parent.getChildViewHolder(view);
            // Position relative to the first shelf item: with 2 header items, adapter position 5
            // gives pos 3, which is column 0. A negative result fails every pos % 3 test below,
            // since Java keeps the sign, so such grid items get no offset.
            int pos = parent.getChildAdapterPosition(view) - offsetProvider.getHeaderCount();
            if (holder instanceof BookViewHolder ||  holder instanceof BookShelfAdViewHolder || holder instanceof AddMoreViewHolder){
                // Outer columns get 26 dp at the screen edge and 8 dp inward, and the middle
                // column gets 17 dp on each side, so every column's horizontal margins add up to
                // 34 dp.
                if (pos%3 == 0){
                    outRect.left = JsonUtil.dpToPx(26f);
                    outRect.right = JsonUtil.dpToPx(8f);
                    if (pos == 0){
                        outRect.top = sectionGap-headerInset;
                    }
                } else if (pos % 3 == 1){
                    outRect.left = JsonUtil.dpToPx(17f);
                    outRect.right = JsonUtil.dpToPx(17f);
                    if (pos == 1){
                        outRect.top = sectionGap-headerInset;
                    }
                } else if (pos % 3 == 2){
                    outRect.left = JsonUtil.dpToPx(8f);
                    outRect.right = JsonUtil.dpToPx(26f);
                    if (pos == 2){
                        outRect.top = sectionGap-headerInset;
                    }
                }
            } else if (holder instanceof BookViewHolderListStyle
                    || holder instanceof BookShelfAdViewHolderListStyle
                    || holder instanceof AddMoreViewHolderListStyle){
                if (pos == 0){
                    outRect.top = sectionGap-headerInset;
                }
            } else if(holder instanceof BookShelfSectionHeader1
                    || holder instanceof BookShelfSectionHeader2){
                outRect.top = sectionGap;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    
    public interface HeaderCountProvider{
        int getHeaderCount();
    }
}
