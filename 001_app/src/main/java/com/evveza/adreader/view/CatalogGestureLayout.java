package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CatalogGestureLayout extends FrameLayout {

    public CatalogGestureLayout(Context context) {
        this(context, null);
    }

    public CatalogGestureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatalogGestureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
