package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class RankListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
    }

    public static class SimpleBookViewHolder extends RecyclerView.ViewHolder {
    }

    public static class RankFootViewHolder extends RecyclerView.ViewHolder {
    }
}
