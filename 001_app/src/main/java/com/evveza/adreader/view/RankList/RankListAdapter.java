package com.evveza.adreader.view.RankList;

import androidx.recyclerview.widget.RecyclerView;

public class RankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
