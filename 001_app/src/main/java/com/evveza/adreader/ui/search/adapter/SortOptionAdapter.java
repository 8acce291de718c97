package com.evveza.adreader.ui.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class SortOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
