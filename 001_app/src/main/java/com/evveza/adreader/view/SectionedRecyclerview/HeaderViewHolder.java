package com.evveza.adreader.view.SectionedRecyclerview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list header: one line of tips, hidden when there is none.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public HeaderViewHolder(View itemView, int textId) {
        super(itemView);
        textView = itemView.findViewById(textId);
    }

    public void bind(String text) {
        textView.setText(text);
        itemView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
