package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.view.View;
import androidx.annotation.NonNull;
import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * The "clear history" row at the end of the search history.
 */
public class ClearHistoryViewHolder extends BaseViewHolder {

    public ClearHistoryViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        itemView.setOnClickListener(v -> listener.onClickListener(data, ""));
    }
}
