package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the catalog panel and closes it on a swipe towards the page.
 */
public class CatalogGestureLayout extends FrameLayout {
    private float downX;
    private float downY;
    private int touchSlop;
    private Runnable onSwipeClose;

    public CatalogGestureLayout(Context context) {
        this(context, null);
    }

    public CatalogGestureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatalogGestureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeClose(Runnable onSwipeClose) {
        this.onSwipeClose = onSwipeClose;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            return -dx > touchSlop * 3 && Math.abs(dx) > Math.abs(ev.getY() - downY) * 2;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && downX - event.getX() > touchSlop * 3) {
            if (onSwipeClose != null) {
                onSwipeClose.run();
            }
        }
        return true;
    }
}
