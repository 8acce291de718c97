package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that dims to 70% while pressed, when it is clickable.
 */
public class YYRelativeLayout extends RelativeLayout {

    public YYRelativeLayout(Context context) {
        this(context, null);
    }

    public YYRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YYRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
