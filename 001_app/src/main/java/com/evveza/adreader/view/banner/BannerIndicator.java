package com.evveza.adreader.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a BannerPager, the current page's dot filled.
 */
public class BannerIndicator extends View {
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalPaint.setColor(Color.parseColor("#66FFFFFF"));
        selectedPaint.setColor(Color.WHITE);
    }

    public void setCount(int count) {
        this.count = count;
        setVisibility(count > 1 ? VISIBLE : GONE);
        invalidate();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float radius = getHeight() / 2f;
        float gap = radius * 2;
        float total = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - total) / 2f + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, radius, radius, i == selected ? selectedPaint : normalPaint);
            x += radius * 2 + gap;
        }
    }
}
