package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BookRedPacketView extends FrameLayout {

    public BookRedPacketView(Context context) {
        this(context, null);
    }

    public BookRedPacketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookRedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
