/*
 * Draws the seven-day sign-in progress line: a rounded left cap, six straight steps and a rounded
 * right cap across the view's width, with a dot at each of the seven day points. onLayout works
 * out the cap widths, step length and radius from the view's size. onDraw paints the parts before
 * currentDay in the active color, and setDay clamps the day to 1 to 8 and redraws.
 */
package com.evveza.adreader.ui.main.welfare;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.common.util.Util;

public class SignLineView extends View {

    public Paint paint;
    public RectF leftRect ;
    public RectF rightRect ;

    public int activeColor = 0xFFFF7623;
    public int inactiveColor = 0xFFFFCCAC;
    public float radius;

    private int currentDay = 1; // 1->8

    /**
     * Width of each rounded cap: 12dp unless the layout sets attribute index 1 of the
     * BookWelfareView styleable.
     */
    public int padding = Util.Size.dp2px(12);
    public int stepWidth;

    /**
     * This constructor reads no attributes, so padding keeps its 12dp default.
     */
    public SignLineView(Context context) {
        super(context);
        paint = new Paint(); // 画线用
        paint.setAntiAlias(true);
        leftRect = new RectF(0,0,0,0);
        rightRect = new RectF(0,0,0,0);
    }

    private void readAttributes(AttributeSet attributeSet){
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.BookWelfareView);
        padding = typedArray.getDimensionPixelOffset(1,Util.Size.dp2px(12));
        typedArray.recycle();
    }

    public SignLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(); // 画线用
        paint.setAntiAlias(true);
        leftRect = new RectF(0,0,0,0);
        rightRect = new RectF(0,0,0,0);
        readAttributes(attrs);
    }

    public SignLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(); // 画线用
        paint.setAntiAlias(true);
        leftRect = new RectF(0,0,0,0);
        rightRect = new RectF(0,0,0,0);
        readAttributes(attrs);
    }


    @Override
    public void onDraw(Canvas canvas) {
        // draw left
        {
            paint.setColor(currentDay > 1? activeColor:inactiveColor);
            canvas.drawRoundRect(leftRect,radius,radius,paint);
        }
        // radius is half the height, so startY is the vertical center where the lines and dots
        // sit.
        float startY = radius, startX = leftRect.right,stopX = startX + stepWidth;
        // draw left point
        {
            paint.setColor(0xFFFF904D);
            canvas.drawCircle(startX,startY,radius,paint);
        }
        // draw lines
        {
            // Step i runs from dot i to dot i+1 and turns active only past day i+1. With
            // currentDay 3, the left cap and the first step are active, and the second step is
            // not.
            for(int i = 1;i<7;i++){
                int day = i +1;
                paint.setColor(currentDay > (day)? activeColor:inactiveColor);
                canvas.drawLine(startX,startY,stopX,startY,paint);
                startX=stopX;
                stopX = stopX + stepWidth;
            }
        }
        // draw right
        {
            paint.setColor(currentDay > 7? activeColor:inactiveColor);
            // The cap starts at the last dot rather than at width minus padding, because an
            // integer stepWidth can leave the last dot short of that point.
            rightRect.left = startX;
            rightRect.right = getWidth();
            canvas.drawRoundRect(rightRect,radius,radius,paint);
            paint.setColor(0xFFFF904D);
            canvas.drawCircle(startX,startY,radius,paint);
        }
        // draw points
        {
            // Dots are drawn again after the lines and caps so none is covered; this loop draws
            // the first six, and the seventh comes from the right cap.
            startX = leftRect.right;
            stopX = startX + stepWidth;
            for (int i = 1; i < 7; i++) {
                paint.setColor(0xFFFF904D);
                canvas.drawCircle(startX,startY,radius,paint);
                startX = stopX;
                stopX = stopX + stepWidth;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stroke width equals the height, so each line, centered at radius, fills the view from
        // top to bottom.
        paint.setStrokeWidth(getHeight());

        // Integer division: width 301 with padding 36 gives (301 - 72) / 6 = 38, which puts the
        // last dot at 264 and widens the right cap to 37.
        stepWidth = (getWidth() - padding * 2)/6;
        leftRect.right = padding;
        leftRect.bottom = getHeight();
        rightRect.right = getWidth();
        rightRect.left = getWidth() - padding;
        rightRect.bottom = getHeight();

        radius =  getHeight()/2f;
    }

    /**
     * @param day - 1 - 8
     */
    public void setDay(int day) {
        // Out-of-range days are clamped, so 0 draws as day 1 and 9 as day 8.
        this.currentDay = day < 1 ? 1:(day > 8?8:day);
        invalidate();
    }
}
