package com.evveza.adreader.view.KuaiShouDp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KsDpBtView extends FrameLayout {

    public KsDpBtView(Context context) {
        this(context, null);
    }

    public KsDpBtView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsDpBtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
