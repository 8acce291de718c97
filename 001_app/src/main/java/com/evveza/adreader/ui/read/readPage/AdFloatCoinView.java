package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdFloatCoinView extends FrameLayout {

    public AdFloatCoinView(Context context) {
        this(context, null);
    }

    public AdFloatCoinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdFloatCoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
