package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReadTimeTaskProcessView extends FrameLayout {

    public ReadTimeTaskProcessView(Context context) {
        this(context, null);
    }

    public ReadTimeTaskProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadTimeTaskProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
