/*
 * Inflates a layout resource and wraps it in a new FrameLayout that it fills, so callers get one
 * container to add views to or change.
 */
package com.evveza.adreader.activity.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

public class BaseLayout {
    private FrameLayout contentLayout;

    public BaseLayout(Context context, @LayoutRes int resource) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With no parent, the root's XML layout params are not applied; the MATCH_PARENT params
        // below stand in for them.
        View view = inflater.inflate(resource, null);
        contentLayout = new FrameLayout(context);
        contentLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 获取FrameLayout，对其内部的视图进行操作
     */
    public FrameLayout getView() {
        return contentLayout;
    }

}
