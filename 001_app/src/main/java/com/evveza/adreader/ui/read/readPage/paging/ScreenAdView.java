/*
 * Hosts a full-screen ad and defines the ConfigListener and TouchEventListener callbacks that
 * RecomView also uses. The view's size is recorded on every size change. While touch is disabled
 * by the config, every event is forwarded to handleTouch with that size and the view never
 * intercepts. Otherwise it reports presses to touchListener and intercepts a move once it passes
 * 30 px along the scroll axis.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ScreenAdView extends FrameLayout {
    /**
     * 触摸事件外部配置监听器
     */
    public interface ConfigListener {
        boolean isAdEnabled();

        boolean isVerticalScroll();

        boolean isTouchEnabled();

        boolean isTopBarShown();

        void handleTouch(MotionEvent event, int w, int h);
    }

    public interface TouchEventListener {
        /**
         * isRecommand is true for calls from RecomView and false for calls from here; neither
         * caller in these files uses the returned value.
         */
        boolean onAdTouch(MotionEvent event, boolean isRecommand);
    }

    public float downX;
    public float downY;
    public ConfigListener configListener;
    public TouchEventListener touchListener;
    public int width;
    public int height;

    public ScreenAdView(Context context) {
        this(context, null);
    }

    public ScreenAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The forwarded events still go through normal dispatch afterwards, so children receive
        // them too.
        if (configListener != null && !configListener.isTouchEnabled()) {
            configListener.handleTouch(ev, width, height);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //配置未加载完成之前不拦截点击事件
        if (configListener == null) {
            return false;
        }
        //部分广告不需要拦截事件
        if (!configListener.isTouchEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // touchListener must be set once a config listener that enables touch is present,
                // because it is called without a null check.
                touchListener.onAdTouch(event, false);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(x - downX);
                float deltaY = Math.abs(y - downY);
                float delta = configListener.isVerticalScroll() ? deltaY : deltaX;
                // Same 30 px threshold, measured along the configured scroll axis, as the
                // recommendation panel.
                if (delta > 30) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both values stay 0 until the first layout, so handleTouch gets a 0×0 size before then.
        this.width = w;
        this.height = h;
    }

    public void setConfigListener(ConfigListener mConfigListener) {
        this.configListener = mConfigListener;
    }

    public void setTouchEventListener(TouchEventListener touchListener){
        this.touchListener = touchListener;
    }

}
