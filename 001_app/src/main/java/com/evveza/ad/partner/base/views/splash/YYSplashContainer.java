package com.evveza.ad.partner.base.views.splash;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The frame a splash ad is shown in. Touches in the first moment after the ad appears are
 * dropped, so a tap meant for the screen before it does not open the ad.
 */
public class YYSplashContainer extends FrameLayout {
    private static final long GUARD_MILLIS = 300L;
    private long viewAppearTime;
    private long appearUptime;

    public YYSplashContainer(Context context) {
        super(context);
    }

    public YYSplashContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAppearTime(long time) {
        viewAppearTime = time;
        appearUptime = SystemClock.uptimeMillis();
    }

    public long getViewAppearTime() {
        return viewAppearTime;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (viewAppearTime > 0 && ev.getEventTime() - appearUptime < GUARD_MILLIS) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
