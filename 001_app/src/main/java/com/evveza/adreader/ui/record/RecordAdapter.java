package com.evveza.adreader.ui.record;

import androidx.recyclerview.widget.RecyclerView;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
    }
}
