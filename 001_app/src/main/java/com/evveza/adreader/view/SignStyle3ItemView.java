package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class SignStyle3ItemView extends ConstraintLayout {

    public SignStyle3ItemView(Context context) {
        this(context, null);
    }

    public SignStyle3ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignStyle3ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
