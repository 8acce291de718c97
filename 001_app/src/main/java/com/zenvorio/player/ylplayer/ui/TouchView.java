package com.zenvorio.player.ylplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The gesture layer of the player: while enabled, its touches go to the gesture listener, which
 * is also told when the finger is lifted; while disabled, touches pass through it.
 */
public class TouchView extends FrameLayout {
    private GestureDetector detector;
    private SimpleOnTouchListener listener;
    private boolean gestureEnable = true;

    /**
     * A gesture listener that is also told of the end of each gesture.
     */
    public static class SimpleOnTouchListener extends GestureDetector.SimpleOnGestureListener {
        public boolean onUp(MotionEvent event) {
            return false;
        }
    }

    public TouchView(Context context) {
        this(context, null);
    }

    public TouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGestureListener(SimpleOnTouchListener listener) {
        this.listener = listener;
        detector = new GestureDetector(getContext(), listener);
    }

    public void setGestureEnable(boolean enable) {
        gestureEnable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnable || detector == null) {
            return false;
        }
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handled |= listener.onUp(event);
        }
        return handled;
    }
}
