package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * The line shown when a page failed to load; a tap asks for it again.
 */
public class LoadErrorViewHolder extends BaseViewHolder {
    private TextView textView;

    public LoadErrorViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        textView = rootView.findViewById(R.id.item_vh_text);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        textView.setText(R.string.item_load_error_text);
        itemView.setOnClickListener(v -> listener.onClickListener(data, ""));
    }
}
