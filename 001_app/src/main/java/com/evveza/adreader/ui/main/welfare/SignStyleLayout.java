package com.evveza.adreader.ui.main.welfare;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.core.common.util.widget.AdResponse;

/**
 * The root of each BookWelfareView style layout; the theme sets its background.
 */
public class SignStyleLayout extends LinearLayout implements AdResponse {
    public static final int COLOR_DEFAULT = Color.WHITE;
    public static final int COLOR_NIGHT = Color.parseColor("#1E1E1E");
    public static final int COLOR_HIGHLIGHT = Color.parseColor("#FFF4E0");

    public SignStyleLayout(Context context) {
        super(context);
    }

    public SignStyleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignStyleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyDefaultTheme() {
        setBackgroundColor(COLOR_DEFAULT);
    }

    @Override
    public void applyNightTheme() {
        setBackgroundColor(COLOR_NIGHT);
    }

    @Override
    public void applyHighlightTheme() {
        setBackgroundColor(COLOR_HIGHLIGHT);
    }
}
