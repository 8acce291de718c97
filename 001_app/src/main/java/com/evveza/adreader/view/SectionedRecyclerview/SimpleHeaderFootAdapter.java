package com.evveza.adreader.view.SectionedRecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;

/**
 * One section of items under a tips header and above a load-error footer; no section headers or
 * footers.
 */
public abstract class SimpleHeaderFootAdapter<VH extends RecyclerView.ViewHolder>
        extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, VH, RecyclerView.ViewHolder, HeaderViewHolder, FooterViewHolder> {
    @LayoutRes
    private final int headLayoutId;
    @IdRes
    private final int headTipId;
    /**
     * The subclass's item listener, kept as it was handed in.
     */
    public Object itemListener;

    public SimpleHeaderFootAdapter(@LayoutRes int headLayoutId, @IdRes int headTipId) {
        this.headLayoutId = headLayoutId;
        this.headTipId = headTipId;
    }

    public abstract String getErrorTips();

    public abstract String getHeadTips();

    @Override
    public boolean hasHeaderInSection(int section) {
        return false;
    }

    @Override
    public boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    public void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(headLayoutId, parent, false);
        return new HeaderViewHolder(view, headTipId);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder) {
        holder.bind(getHeadTips());
    }

    @Override
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_book_store_item_load_error, parent, false);
        return new FooterViewHolder(view, R.id.item_vh_text);
    }

    @Override
    public void onBindFooterViewHolder(FooterViewHolder holder) {
        holder.bind(getErrorTips(), footerError);
    }
}
