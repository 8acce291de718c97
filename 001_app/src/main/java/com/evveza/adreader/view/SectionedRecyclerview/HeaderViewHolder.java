package com.evveza.adreader.view.SectionedRecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
}
