package com.zenvorio.common.ui.view.jelly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.base.ui.widget.jelly.listener.JellyListener;
import app.reader.contract.RefreshListener;

/**
 * A pull-to-refresh {@link JellyLayout} with a spinner header; pulling down calls the refresh
 * listener, and {@link #finish()} slides the header back.
 */
public class RefreshLayout extends JellyLayout {

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHeaderCreator(parent -> {
            FrameLayout header = new FrameLayout(parent.getContext());
            int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
            header.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            return header;
        });
    }

    public void setRefreshListener(final RefreshListener listener) {
        setRefreshEnabled(listener != null);
        setJellyListener(listener == null ? null : new JellyListener() {
            @Override
            public void onStateChanged(JellyState state, JellyState previous) {
            }

            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }
}
