package com.evveza.adreader.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GameFloatCoinView extends FrameLayout {

    public GameFloatCoinView(Context context) {
        this(context, null);
    }

    public GameFloatCoinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameFloatCoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
