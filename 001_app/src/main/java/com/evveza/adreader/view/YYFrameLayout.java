package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that dims to 70% while pressed, when it is clickable.
 */
public class YYFrameLayout extends FrameLayout {

    public YYFrameLayout(Context context) {
        this(context, null);
    }

    public YYFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YYFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isClickable()) {
            setAlpha(pressed ? 0.7f : 1f);
        }
    }
}
