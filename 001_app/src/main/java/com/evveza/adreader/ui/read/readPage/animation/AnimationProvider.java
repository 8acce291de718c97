/*
 * Holds the state shared by a page-turn animation: two page bitmaps the size of the view, the
 * start and touch points, a turn direction and a cancel flag. Subclasses animate with a Scroller
 * in startAnimation and render through drawStatic and drawDynamic. After a completed turn,
 * swapBitmaps makes the drawn next page the current one.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.widget.Scroller;

public abstract class AnimationProvider {
    //视图的宽和高
    public int viewWidth;
    public int viewHeight;

    //初始点坐标
    public float startX;
    public float startY;

    //触点坐标
    public PointF touchPoint = new PointF();

    public int cornerX;
    public int cornerY;

    public Direction moveDirection;

    //NEXT: 显示下一页， PRE: 显示前一页
    private Direction direction = Direction.NONE;

    //true: 滑动作将取消   false: 滑动作将继续进行
    private boolean cancelled = false;

    //当前页bitmap
    public Bitmap currentBitmap;
    //下一页bitmap
    public Bitmap nextBitmap;

    public AnimationProvider(int width, int height) {
        // RGB_565 uses 2 bytes per pixel, so a 1080×1920 view needs 1080·1920·2 = 4,147,200 bytes
        // per bitmap, about 8 MB for the pair.
        currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        nextBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        viewWidth = width;
        viewHeight = height;
    }

    public abstract void startAnimation(Scroller scroller);

    public abstract void drawStatic(Canvas canvas);

    public abstract void drawDynamic(Canvas canvas);

    public Bitmap getNextBitmap() {
        return nextBitmap;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public Direction getDirection() {
        return direction;
    }

    /**
     * Only the references are exchanged; no pixels are copied. The old current page becomes the
     * buffer for the next page to be drawn.
     */
    public void swapBitmaps() {
        Bitmap temp = currentBitmap;
        currentBitmap = nextBitmap;
        nextBitmap = temp;
    }

    // 同样返回下一页bitmap
    public Bitmap getTargetBitmap() {
        return nextBitmap;
    }

    public void setCancelled(boolean isCancel) {
        cancelled = isCancel;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setStartPoint(float x, float y) {
        startX = x;
        startY = y;
    }

    public void setTouchPoint(float x, float y) {
        this.touchPoint.x = x;
        this.touchPoint.y = y;
    }

    /**
     * 方向枚举
     */
    public enum Direction {
        /**
         * isHorizontal is true for NONE, NEXT and PRE, and false for the vertical UP and DOWN.
         */
        NONE(true),
        NEXT(true),
        PRE(true),
        UP(false),
        DOWN(false);

        public final boolean isHorizontal;

        Direction(boolean isHorizontal) {
            this.isHorizontal = isHorizontal;
        }
    }
}
