package com.evveza.adreader.view.SectionedRecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {
}
