package com.zenvorio.common.ui.view.jelly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.base.ui.widget.jelly.listener.JellyListener;
import core.module.common.ui.view.refresh.RefreshListener;

/**
 * A pull-to-refresh {@link JellyLayout} with a spinner header and footer: pulling down calls the
 * listener's onRefresh, pulling up (when load-more is on) its onLoadMore, and {@link #finish()}
 * slides them back.
 */
public class RefreshLayout extends JellyLayout {

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHeaderCreator(parent -> spinner(parent.getContext()));
        setFooterCreator(parent -> spinner(parent.getContext()));
    }

    private static FrameLayout spinner(Context context) {
        FrameLayout frame = new FrameLayout(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return frame;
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
                listener.onLoadMore();
            }
        });
    }
}
