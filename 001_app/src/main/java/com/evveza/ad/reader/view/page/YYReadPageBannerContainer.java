/*
 * Hosts a bottom-anchored banner and lets the attached CardItem inspect every touch before the
 * children see it, passing along the view's cached size and window position. onSizeChanged keeps
 * that size and position current, and setChildView installs the handler. The PageBannerListener is
 * told whenever the handler invokes the notifyTouchListener callback.
 */
package com.evveza.ad.reader.view.page;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.common.YYUtils;

import app.card.item.CardItem;
import ad.fullscreen3.FullScreenAdChooser;
import sdk.core.setting.SdkManager;

public class YYReadPageBannerContainer extends FrameLayout {

    public int[] windowLocation = new int[2];

    /**
     * Banner height in pixels, converted from 54dp when the view is created; setFullScreen adds
     * the top padding to it.
     */
    public int bannerHeight = YYUtils.dp2px(54.0F);

    public int viewWidth;

    public int viewHeight;

    public YYReadPageBannerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchHandler != null) {
            // super is still called afterwards, so the handler cannot keep the event from reaching
            // the children.
            touchHandler.dispatchTouch(ev, viewWidth, viewHeight, windowLocation, this::notifyTouchListener);
        }
        return super.dispatchTouchEvent(ev);
    }

    public CardItem touchHandler;

    private void notifyTouchListener(CardItem cardItem) {
        if (listener != null) {
            listener.onBannerTouched();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The window position is read only when the size changes.
        getLocationInWindow(windowLocation);
    }

    public void setChildView(CardItem cardItem) {
        touchHandler = cardItem;
    }

    public void setFullScreen(int paddingTop) {
        if (FullScreenAdChooser.isFullScreenEnabled()) {
            if (paddingTop > 0) {
                setBackgroundColor(Color.BLUE);
            } else {
                setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // paddingTop is in dp. For example, 20 gives top = dp2px(20) and a height of dp2px(54)
        // plus that amount, with the extra space left as padding above the banner. The background
        // is changed only when full screen is enabled.
        int top = YYUtils.dp2px(paddingTop);
        int H = bannerHeight + top;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, H);
        layoutParams.gravity = Gravity.BOTTOM;
        setLayoutParams(layoutParams);
        setPadding(0, top, 0, 0);
    }

    public PageBannerListener listener;

    public interface PageBannerListener {
        void onBannerTouched();
    }

    public void setListener(PageBannerListener listener) {
        this.listener = listener;
    }
}
