package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class FiltrationHorizontalScrollView extends HorizontalScrollView {

    public FiltrationHorizontalScrollView(Context context) {
        this(context, null);
    }

    public FiltrationHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiltrationHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
