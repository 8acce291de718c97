package com.evveza.adreader.view.SectionedRecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleHeaderFootAdapter<VH extends RecyclerView.ViewHolder>
        extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, VH, RecyclerView.ViewHolder, HeaderViewHolder, FooterViewHolder> {
}
