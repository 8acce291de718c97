package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * The "add books" card at the end of the shelf (list style); a tap goes to the book store.
 */
public class AddMoreViewHolderListStyle extends BaseViewHolder {
    public static final String TAG_ADD = "add";

    public AddMoreViewHolderListStyle(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        rootView.setClickable(true);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        itemView.setOnClickListener(v -> listener.onClickListener(data, TAG_ADD));
    }
}
