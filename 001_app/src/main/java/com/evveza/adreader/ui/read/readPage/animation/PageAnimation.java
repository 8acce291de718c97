/*
 * The base for page-turn animations driven by touch. It records the view size, the margins and the
 * content area inside them, the start, last and current touch points, a Scroller and a running
 * flag. Subclasses handle MotionEvents in onTouch, draw in drawPage and supply the page bitmaps.
 * They report through PageListener, which the page source implements, to query for previous and
 * next pages and to announce scrolls, page changes, cancels and resets.
 */
package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import app.reader.animation.scroll.PageBitmap;

public abstract class PageAnimation {
    public Direction direction = Direction.NONE;

    public abstract void abortAnimation();
    public abstract boolean onTouch(MotionEvent event);

    public abstract void drawPage(Canvas canvas);

    // 视图大小
    public int viewWidth;
    public int viewHeight;

    public float lastTouchX;
    public float lastTouchY;
    public float touchX;
    public float touchY;

    public float startX;
    public float startY;

    // 滚动动画
    public Scroller scroller;

    public int marginWidth;
    public int marginHeight;
    //是否正在执行动画
    public boolean isRunning = false;
    public PageListener pageListener;
    public int contentWidth;
    public int contentHeight;

    public View view;

    public PageAnimation(int w, int h, View view, PageListener pageListener) {
        this(w, h, 0, 0, view, pageListener);
    }

    public void onDirectionChanged(Direction direction){}

    public PageAnimation(int w, int h, int marginWidth, int marginHeight, View view, PageListener pageListener) {
        this.viewWidth = w;
        this.viewHeight = h;
        this.marginWidth = marginWidth;
        this.marginHeight = marginHeight;
        // The margin is subtracted on both sides. For example, a 1080-pixel-wide view with
        // marginWidth 30 gives contentWidth 1080 − 60 = 1020.
        contentWidth = w - marginWidth * 2;
        contentHeight = h - marginHeight * 2;
        this.view = view;
        this.pageListener = pageListener;
        // The view's Context is needed here, so view must not be null at construction.
        // DecelerateInterpolator makes the Scroller slow down toward the end of each turn.
        scroller = new Scroller(view.getContext(), new DecelerateInterpolator());
    }

    public abstract PageBitmap getPage(int lineIndex);

    public abstract PageBitmap getPrevPage();

    public abstract PageBitmap getCurrentPage();

    public abstract PageBitmap getNextPage();

    /**
     * The base version only drops the view reference and does nothing with recycleBitmap.
     */
    public void detachView(boolean recycleBitmap) {
        this.view = null;
    }

    public Direction getDirection() {
        return direction;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /**
     * The last point is reset to the start, so the first movement delta after a touch-down is
     * measured from where the gesture began.
     */
    public void setStartPoint(float x, float y) {
        this.startX = x;
        this.startY = y;
        lastTouchX = x;
        lastTouchY = y;
    }

    /**
     * The previous current point moves into lastTouch before the new one is stored, so touch minus
     * lastTouch gives the movement since the last event.
     */
    public void setTouchPoint(float x, float y) {
        lastTouchX = touchX;
        lastTouchY = touchY;
        this.touchX = x;
        this.touchY = y;
    }

    /**
     * The isByVolume argument is not read here. The flag is only ever set to true in this class,
     * and a second call while running does nothing.
     */
    public void markRunning(boolean isByVolume) {

        if (isRunning) return;
        isRunning = true;
    }

    /**
     * 方向枚举
     */
    public enum Direction {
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

    /**
     * 翻页动画的回调接口
     */
    public interface PageListener {
        boolean hasPrev();

        boolean hasNext();

        void onScroll(Direction dir, float py, int width, int height);

        boolean isReady();

        void onStartDrag(int width, float positionOffset, float positionOffsetPixels);

        int getPageIndex();

        void onPageChanged();

        void onPageScroll(int diff, int now);

        void onCancel(boolean dir_NEXT);

        void onReset();

    }

    public abstract void onNextPage();
    public abstract void onPrevPage();

    public abstract PageBitmap getNextPageInfo();

    public abstract void onAnimationEnd();

    public abstract int getPageCount();

    public abstract int getPosition();

    public abstract void onAnimationStart();
}
