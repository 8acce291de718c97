package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * An ad cell of the shelf (list style): shows the ad view its render object carries.
 */
public class BookShelfAdViewHolderListStyle extends BaseViewHolder {
    private FrameLayout adContainer;

    public BookShelfAdViewHolderListStyle(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        adContainer = rootView.findViewById(R.id.shelf_ad_container);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        adContainer.removeAllViews();
        View adView = ((BookShelfRenderObject) data).adView;
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adContainer.addView(adView);
        }
    }
}
