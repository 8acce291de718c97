package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class YYRelativeLayout extends RelativeLayout {

    public YYRelativeLayout(Context context) {
        this(context, null);
    }

    public YYRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YYRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
