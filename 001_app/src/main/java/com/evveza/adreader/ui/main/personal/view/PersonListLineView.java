package com.evveza.adreader.ui.main.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class PersonListLineView extends ConstraintLayout {

    public PersonListLineView(Context context) {
        this(context, null);
    }

    public PersonListLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonListLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }
}
