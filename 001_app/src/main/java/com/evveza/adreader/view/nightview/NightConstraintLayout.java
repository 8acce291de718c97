package com.evveza.adreader.view.nightview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class NightConstraintLayout extends ConstraintLayout {

    public NightConstraintLayout(Context context) {
        this(context, null);
    }

    public NightConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NightConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
