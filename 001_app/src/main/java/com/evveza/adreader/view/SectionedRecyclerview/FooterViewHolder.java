package com.evveza.adreader.view.SectionedRecyclerview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list footer: a loading or error line; an error line can be tapped to retry.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public FooterViewHolder(View itemView, int textId) {
        super(itemView);
        textView = itemView.findViewById(textId);
    }

    public void bind(String text, boolean error) {
        textView.setText(text);
        itemView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        itemView.setClickable(error);
    }
}
