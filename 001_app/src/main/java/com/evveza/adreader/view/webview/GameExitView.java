package com.evveza.adreader.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GameExitView extends FrameLayout {

    public GameExitView(Context context) {
        this(context, null);
    }

    public GameExitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameExitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
