/*
 * Draws a sun icon, a ring with eight short rays, whose look follows a progress value. setProgress
 * turns progress into a fraction of the maximum, then derives ray length, ray stroke and rotation
 * and requests a redraw. onSizeChanged derives the ring and ray radii from the view width, and
 * onDraw centres everything at (width/2, width/2), so it draws from the width alone.
 */
package com.zenvorio.player.ylplayer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zenvorio.common.Util;

/**
 * 太阳纹理控件
 */
public class SunView extends View {
    public static final float MIN_CIRCLE_WIDTH = 2.0f;
    public static final int MIN_LINE_HEIGHT = Util.Screen.dp2px(1);
    public static final int MAX_LINE_HEIGHT = Util.Screen.dp2px(3);

    private float          mProgress;
    private int            lineHeight       = MIN_LINE_HEIGHT;
    private int            lineWidth        = 3;
    private Paint          mPaint;
    private Paint          mExPaint;
    private float          startAngle = 0f;
    private float          mMaxProgress = 1f;
    private int            originalWidth;
    private float maxWidth;
    private float inCircleRadius;
    private float exCircleRadius;
    private Path mPath;
    private float circleWidth = MIN_CIRCLE_WIDTH;
    /**
     * progress / max progress, used for ring thickness, alpha, ray size and rotation.
     */
    private float percent;
    private int color = Color.WHITE;

    private final RectF rectF = new RectF();

    public SunView(Context context) {
        this(context, null);
    }

    public SunView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);

        mExPaint = new Paint();
        mExPaint.setAntiAlias(true);
        mExPaint.setStyle(Paint.Style.STROKE);
        mExPaint.setStrokeWidth(lineWidth);
        mExPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(color);
        mExPaint.setColor(color);
        // Both axes use the width, so the drawing is centred only when the view is square.
        canvas.translate(originalWidth / 2f, originalWidth / 2f);
        // With inCircleRadius 16.2: percent 0 gives 8.1 (a ring from 8.1 to 16.2), and percent 0.5
        // gives 16.2, which fills the whole disc.
        circleWidth = Math.max(MIN_CIRCLE_WIDTH, inCircleRadius / 2f + percent * inCircleRadius);
        mPaint.setStrokeWidth(circleWidth);
        // Alpha starts at 128 and reaches the 255 cap at percent 0.5 (128 + 127.5, truncated to
        // 255).
        mPaint.setAlpha(Math.min((int) (128 + 255 * percent), 255));
        rectF.set(-inCircleRadius, -inCircleRadius, inCircleRadius, inCircleRadius);
        // Inset by half the stroke so the stroke's outer edge stays at inCircleRadius whatever its
        // thickness.
        rectF.inset(circleWidth / 2f, circleWidth / 2f);
        canvas.drawArc(rectF, 0, 360, true, mPaint);
        canvas.save();
        canvas.rotate(startAngle);
        mExPaint.setStrokeWidth(lineWidth);
        mExPaint.setAlpha(Math.min((int) (128 + 255 * percent), 255));
        for (int i = 0; i < 8; i++) {
            // Rotating before each ray spaces eight rays 45° apart, and restore() then undoes the
            // rotations.
            canvas.rotate(45);
            // With the round stroke cap, this point draws a dot where each ray starts.
            canvas.drawPoint(0, -exCircleRadius, mExPaint);
            canvas.drawLine(0, -exCircleRadius, 0, -exCircleRadius - lineHeight, mExPaint);
        }
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        originalWidth = w;
        maxWidth = w * 0.9f;
        // For w = 100: maxWidth 90, inner radius 45 × 0.36 = 16.2, and ray base 16.2 + (45 - 16.2)
        // × 0.5 = 30.6.
        inCircleRadius = maxWidth / 2f * 0.36f;
        exCircleRadius = inCircleRadius + (maxWidth / 2f - inCircleRadius) * 0.5f;
        mPath = new Path();
        mPath.addArc(new RectF(-exCircleRadius, -exCircleRadius, exCircleRadius, exCircleRadius),
                0, 360);
    }

    /**
     * Does not invalidate, so a new color shows only on the next draw.
     */
    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    /**
     * Only later setProgress calls use this, because percent is not recomputed here.
     */
    public void setMaxProgress(float maxProgress) {
        mMaxProgress = maxProgress;
    }

    public void setProgress(float progress) {
        mProgress = progress;
        percent = progress / mMaxProgress;
        // At density 2, rays run from 2px to 6px long, so percent 0.5 gives 2 + 4 × 0.5 = 4px.
        // Stroke width becomes (int)(3 + 1.5) = 4, and the rays turn by 180°.
        lineHeight = (int) (MIN_LINE_HEIGHT + (MAX_LINE_HEIGHT - MIN_LINE_HEIGHT) * percent);
        lineWidth = (int) (3 + 3 * percent);
        startAngle = 360 * percent;
        invalidate();
    }
}
