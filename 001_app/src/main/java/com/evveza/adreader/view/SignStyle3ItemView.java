package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One day's cell of the style-3 sign-in card; its children come from the layout. A selected cell
 * (today) is drawn a little larger.
 */
public class SignStyle3ItemView extends ConstraintLayout {

    public SignStyle3ItemView(Context context) {
        this(context, null);
    }

    public SignStyle3ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignStyle3ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setScaleX(selected ? 1.05f : 1f);
        setScaleY(selected ? 1.05f : 1f);
    }
}
