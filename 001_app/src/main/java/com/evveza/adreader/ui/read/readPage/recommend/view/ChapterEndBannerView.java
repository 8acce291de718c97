package com.evveza.adreader.ui.read.readPage.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ChapterEndBannerView extends FrameLayout {

    public ChapterEndBannerView(Context context) {
        this(context, null);
    }

    public ChapterEndBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChapterEndBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
