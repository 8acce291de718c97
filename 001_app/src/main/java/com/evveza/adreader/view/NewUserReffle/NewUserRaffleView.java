package com.evveza.adreader.view.NewUserReffle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NewUserRaffleView extends FrameLayout {

    public NewUserRaffleView(Context context) {
        this(context, null);
    }

    public NewUserRaffleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewUserRaffleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
