package com.evveza.adreader.view.nightview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NightFrameLayout extends FrameLayout {

    public NightFrameLayout(Context context) {
        this(context, null);
    }

    public NightFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
