package com.evveza.ad.reader.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "shake your phone" hint of an ad, drawn without a sensor: a phone shape that rocks while
 * the view is shown.
 */
public class ShakeViewWithoutSensor extends LinearLayout {
    private final View phoneView;
    private ObjectAnimator animator;

    public ShakeViewWithoutSensor(Context context) {
        this(context, null);
    }

    public ShakeViewWithoutSensor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable phoneShape = new GradientDrawable();
        phoneShape.setColor(Color.WHITE);
        phoneShape.setCornerRadius(4 * density);
        phoneView = new View(context);
        phoneView.setBackground(phoneShape);
        addView(phoneView, new LayoutParams((int) (18 * density), (int) (30 * density)));
        TextView hint = new TextView(context);
        hint.setText("摇一摇 了解更多");
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        addView(hint);
    }

    private void startShake() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(phoneView, View.ROTATION, 0f, -20f, 20f, -20f, 0f);
            animator.setDuration(1000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setStartDelay(200L);
        }
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    private void stopShake() {
        if (animator != null) {
            animator.cancel();
        }
        phoneView.setRotation(0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startShake();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShake();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (phoneView == null) {
            return;
        }
        if (visibility == VISIBLE && isAttachedToWindow() && isShown()) {
            startShake();
        } else {
            stopShake();
        }
    }
}
