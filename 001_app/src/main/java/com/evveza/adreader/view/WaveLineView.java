/*
 * An animated equaliser of five vertical bars. Each bar's length is its amplitude times |sin(its
 * phase offset + phaseAngle)|. start() hands advancePhase to TaskRunner on the main dispatcher,
 * and each call advances phaseAngle by 3 degrees and requests a redraw. In MODE_UP the bars grow
 * both ways around topBaseline; in MODE_DOWN they grow upward from bottomBaseline. stop() or
 * detaching from the window cancels the ticker.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lrz.coroutine.Dispatcher;
import com.evveza.adreader.R;

import ad.task.core.runner.TaskRunner;
import app.async.core.runner.ScheduledTask;

public class WaveLineView extends View {
    private static final int MODE_UP = 0, MODE_DOWN = 1;

    private Paint paint;

    /**
     * Both amplitude arrays need at least as many entries as phases, because onDraw indexes them
     * by phases.length.
     */
    private int[] topAmplitudes = new int[]{16, 16, 16, 16, 16};
    private int[] bottomAmplitudes = new int[]{32, 32, 32, 32, 32};
    private int topBaseline = 25;
    private int bottomBaseline = 45;
    /**
     * Per-bar phase offsets in degrees, which keep the bars out of step.
     */
    private int[] phases = new int[]{90, 30, 0, 210, 270};

    private int mode = MODE_UP;

    private int barWidth = 8;

    private String colorHex = "#FF0000";

    private float phaseAngle = 1;

    private int barGap = 5;

    /**
     * Converts degrees to radians for Math.sin.
     */
    private double radianFactor = Math.PI / 180.0;

    public boolean running = true;
    private ScheduledTask ticker;
    private int measuredWidth = 70;
    private int measuredHeight = 55;

    public WaveLineView(Context context) {
        super(context);
        initPaint();
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WaveLineView);
        mode = attributes.getInt(0, MODE_UP);
        barWidth = attributes.getInt(3, 8);
        String colorString = attributes.getString(2);
        if (colorString != null) {
            colorHex = colorString;
        }
        barGap = attributes.getInt(1, 5);
        attributes.recycle();
        // The size is set only by the XML constructor; the one-argument constructor keeps 70x55.
        // With the default width 8 and gap 5, the width is 65, and the height is 50 in MODE_UP or
        // 55 in MODE_DOWN.
        measuredWidth = barWidth * 5 + barGap * 5;
        if (mode == MODE_UP) {
            measuredHeight = topBaseline * 2;
        } else if (mode == MODE_DOWN) {
            measuredHeight = bottomBaseline + 10;
        }
        initPaint();
    }

    private void advancePhase() {
        // Wraps at 360, for example (358 + 3) % 360 = 1. postInvalidate may be called from any
        // thread.
        phaseAngle = (phaseAngle + 3) % 360;
        postInvalidate();
    }

    private void initPaint() {
        paint = new Paint();
        // Color.parseColor throws IllegalArgumentException if the XML colour string cannot be
        // parsed.
        paint.setColor(Color.parseColor(colorHex));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // The round cap with stroke width barWidth rounds the bar ends and extends each end by
        // half the width past its endpoint.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(barWidth);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSafely();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mode == MODE_UP) {
            // The first bar sits at barGap + 2, and each later bar moves right by barGap +
            // barWidth. With the defaults, the bars are at x = 7, 20, 33, 46 and 59.
            float xPos = barGap + 2;

            for (int i = 0; i < phases.length; i++) {
                float currentPhase = phases[i];
                // Worked example: phase 90 and phaseAngle 1 give sin(91°) ≈ 0.9998, so the value
                // is about 16 and the line runs from about 9 to 41 around baseline 25.
                float waveValue = (float) topAmplitudes[i] * (float) Math.abs(Math.sin(radianFactor * (currentPhase + phaseAngle)));
                // 绘制
                canvas.drawLine(xPos, topBaseline - waveValue
                        , xPos, topBaseline + waveValue, paint);

                xPos += barGap + barWidth;
            }
        }else if (mode == MODE_DOWN) {
            float xPos = barGap + 2;
            for (int i = 0; i < phases.length; i++) {
                float currentPhase = phases[i];
                float waveValue = (float) bottomAmplitudes[i] * (float) Math.abs(Math.sin(radianFactor * (currentPhase + phaseAngle)));

                canvas.drawLine(xPos, bottomBaseline - waveValue
                        , xPos, bottomBaseline, paint);
                xPos += barGap + barWidth;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports the size computed in the
        // constructor.
        super.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Any exception thrown by stop is swallowed, so detaching cannot fail here.
     */
    public void stopSafely() {
        try {
            stop();
        } catch (Exception ignored) {
        }
    }

    public void stop() {
        running = false;
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }

    public void start() {
        running = true;
        // Cancels any earlier ticker so that repeated start calls do not stack up schedules.
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
        ticker = TaskRunner.schedule(Dispatcher.MAIN, this::advancePhase, 15L);
    }
}
