package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReadCopySelectView extends FrameLayout {

    public ReadCopySelectView(Context context) {
        this(context, null);
    }

    public ReadCopySelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadCopySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
