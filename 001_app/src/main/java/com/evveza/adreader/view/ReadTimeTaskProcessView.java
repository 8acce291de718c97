package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A ring that fills as the reading time approaches the next read-time task's goal.
 */
public class ReadTimeTaskProcessView extends FrameLayout {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int readSeconds;
    private int goalSeconds;

    public ReadTimeTaskProcessView(Context context) {
        this(context, null);
    }

    public ReadTimeTaskProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadTimeTaskProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#FF6A3D"));
    }

    public void setProgress(int readSeconds, int goalSeconds) {
        this.readSeconds = readSeconds;
        this.goalSeconds = goalSeconds;
        invalidate();
    }

    public boolean isGoalReached() {
        return goalSeconds > 0 && readSeconds >= goalSeconds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, trackPaint);
        if (goalSeconds > 0) {
            float sweep = 360f * Math.min(1f, readSeconds / (float) goalSeconds);
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
    }
}
