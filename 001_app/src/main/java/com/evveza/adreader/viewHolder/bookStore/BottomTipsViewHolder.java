package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * The line at the end of a list saying there is nothing more.
 */
public class BottomTipsViewHolder extends BaseViewHolder {
    private TextView tipsView;

    public BottomTipsViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        tipsView = rootView.findViewById(R.id.item_vh_text);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        tipsView.setText(R.string.item_no_load_text);
    }
}
