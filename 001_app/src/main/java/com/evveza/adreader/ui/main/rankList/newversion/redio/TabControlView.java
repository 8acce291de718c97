package com.evveza.adreader.ui.main.rankList.newversion.redio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TabControlView extends LinearLayout {

    public TabControlView(Context context) {
        this(context, null);
    }

    public TabControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
