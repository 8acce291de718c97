package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that dims to 70% while pressed, when it is clickable.
 */
public class YYLinearLayout extends LinearLayout {

    public YYLinearLayout(Context context) {
        this(context, null);
    }

    public YYLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YYLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
