package com.evveza.adreader.view.nightview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.bean.app.ReadSettingInfo;

/**
 * A ConstraintLayout that dims itself in night mode by drawing through a darkening colour filter.
 */
public class NightConstraintLayout extends ConstraintLayout {
    private static final int NIGHT_FILTER = Color.parseColor("#99000000");
    private boolean night;

    public NightConstraintLayout(Context context) {
        this(context, null);
    }

    public NightConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NightConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Follows the reader's night setting.
     */
    public void applyNightMode() {
        if (ReadSettingInfo.load(getContext()).isNight()) {
            setNightTheme();
        } else {
            setDayTheme();
        }
    }

    public void setNightTheme() {
        night = true;
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(NIGHT_FILTER, PorterDuff.Mode.SRC_ATOP));
        setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public void setDayTheme() {
        night = false;
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    public boolean isNight() {
        return night;
    }
}
