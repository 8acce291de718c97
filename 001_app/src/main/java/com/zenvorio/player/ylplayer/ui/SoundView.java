package com.zenvorio.player.ylplayer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 音量控件: a speaker with as many of its three sound waves as the volume fills.
 */
public class SoundView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxProgress = 1f;
    private float percent;

    public SoundView(Context context) {
        this(context, null);
    }

    public SoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(float progress) {
        percent = maxProgress == 0 ? 0 : Math.min(1f, progress / maxProgress);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w * 0.1f, h * 0.35f, w * 0.35f, h * 0.65f, paint);
        paint.setStyle(Paint.Style.STROKE);
        int waves = (int) Math.ceil(percent * 3);
        for (int i = 1; i <= waves; i++) {
            float r = w * 0.15f * i;
            canvas.drawArc(w * 0.35f - r, h / 2f - r, w * 0.35f + r, h / 2f + r, -45, 90, false, paint);
        }
    }
}
