/*
 * Lays out a base for adapters with one top header showing head tips, a tag header at the start of
 * each section, item rows supplied by subclasses, no section footers, and a global footer used for
 * load errors. Subclasses provide the tags, head tips and error text, and they set footerError and
 * the footer's visibility. A footer click asks the listener to retry only while footerError is
 * set, and quick repeated clicks are ignored.
 */
package com.evveza.adreader.ui.classify.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.view.SectionedRecyclerview.FooterViewHolder;
import com.evveza.adreader.view.SectionedRecyclerview.HeaderViewHolder;
import com.evveza.adreader.view.SectionedRecyclerview.SectionedRecyclerViewAdapter;
import com.evveza.common.ClickUtil;

import java.util.HashMap;
import java.util.List;

import app.core.reader.view.section.BookSectionHolder;
import app.core.reader.view.section.tag.TagSectionHolder;

public abstract class TagFootSectionedAdapter<VH extends RecyclerView.ViewHolder>
        extends SectionedRecyclerViewAdapter<TagSectionHolder, VH, RecyclerView.ViewHolder, HeaderViewHolder, FooterViewHolder> {

    @LayoutRes
    private int headLayoutId;
    public BookSectionHolder.TagBookListener listener;
    /**
     * Set by subclasses and handed to every section header when it is bound.
     */
    public HashMap<String, String> tagMap;

    public TagFootSectionedAdapter(@LayoutRes int headLayoutId, BookSectionHolder.TagBookListener listener) {
        this.headLayoutId = headLayoutId;
        this.listener = listener;
    }

    @Override
    public boolean hasFooterInSection(int section) {
        // Because this returns false, the section-footer create and bind methods below only return
        // null or do nothing.
        return false;
    }

    @Override
    public boolean hasHeaderInSection(int section) {
        // Every section gets a TagSectionHolder header.
        return true;
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder vh) {
        // The top header and every section header are both given the same head tips.
        vh.bind(getHeadTips());
    }

    @Override
    public void onBindSectionFooterViewHolder(RecyclerView.ViewHolder vh, int section) {
    }

    @Override
    public void onBindSectionHeaderViewHolder(TagSectionHolder vh, int section) {
        vh.bind(getTags(section), listener, tagMap, getHeadTips());
    }

    @Override
    public RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public TagSectionHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getHeadLayoutRes(), parent, false);
        return new TagSectionHolder(view);
    }

    @Override
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer text is bound into the item_vh_text view of this load-error layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_book_store_item_load_error, parent, false);
        FooterViewHolder footVH = new FooterViewHolder(itemView, R.id.item_vh_text);
        footVH.itemView.setOnClickListener(v -> onFootClicked(v));
        return footVH;
    }

    private void onFootClicked(View v) {
        // A second click that comes too soon after the first, keyed by the view id, is dropped.
        if (ClickUtil.isFastDoubleClick(v.getId()))
            return;

        // only an error footer asks the listener to retry
        if (footerError && listener != null) {
            listener.onRetryClick();
        }
    }

    @Override
    public void onBindFooterViewHolder(FooterViewHolder vh) {
        // The subclasses return null here while the footer is hidden.
        vh.bind(getErrorTips(), footerError);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_recycler_head_tips, parent, false);
        HeaderViewHolder headVH = new HeaderViewHolder(itemView, R.id.headTV);
        return headVH;
    }

    public abstract List<BookClassifyBean.SecondTabConfig.TagBean> getTags(int pos);

    public abstract String getErrorTips();

    public abstract String getHeadTips();

    @LayoutRes
    public int getHeadLayoutRes() {
        return headLayoutId;
    }
}
