package com.evveza.adreader.ui.main.personal.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A row of the personal page's list (icon, title, arrow from the layout); dims while pressed.
 */
public class PersonListLineView extends ConstraintLayout {

    public PersonListLineView(Context context) {
        this(context, null);
    }

    public PersonListLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonListLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isClickable()) {
            setAlpha(pressed ? 0.7f : 1f);
        }
    }
}
