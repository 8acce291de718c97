package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class YYLinearLayout extends LinearLayout {

    public YYLinearLayout(Context context) {
        this(context, null);
    }

    public YYLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YYLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
