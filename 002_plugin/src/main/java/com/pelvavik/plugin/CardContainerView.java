package com.pelvavik.plugin;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

public class CardContainerView extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();

    public CardContainerView(Context context) {
        super(context);
        setBackground(background);
        setClipToOutline(true);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public void setRadius(float radius) {
        background.setCornerRadius(radius);
    }

    public void setCardBackgroundColor(int color) {
        background.setColor(color);
    }
}
