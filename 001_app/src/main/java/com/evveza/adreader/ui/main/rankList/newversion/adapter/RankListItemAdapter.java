package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class RankListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
