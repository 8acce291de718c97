package com.evveza.adreader.viewHolder.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * A past search; a tap searches it again.
 */
public class SearchHistoryViewHolder extends BaseViewHolder {
    private TextView nameView;

    public SearchHistoryViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        nameView = rootView.findViewById(R.id.search_history_name);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        SearchRenderObject object = (SearchRenderObject) data;
        nameView.setText(object.searchName);
        itemView.setOnClickListener(v -> listener.onClickListener(object, object.trace));
    }
}
