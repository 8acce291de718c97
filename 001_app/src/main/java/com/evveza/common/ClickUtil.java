package com.evveza.common;

import android.os.SystemClock;
import android.view.View;

public class ClickUtil {
    private static final long INTERVAL = 500L;
    private static final long INTERVAL_ONE_SECOND = 1000L;
    private static long lastClickTime;
    private static int lastClickId = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, INTERVAL);
    }

    public static boolean isFastDoubleClick(int id) {
        return isFastDoubleClick(id, INTERVAL);
    }

    public static boolean isFastDoubleClickOneSecond() {
        return isFastDoubleClick(-1, INTERVAL_ONE_SECOND);
    }

    private static synchronized boolean isFastDoubleClick(int id, long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = id == lastClickId && now - lastClickTime < interval;
        lastClickId = id;
        lastClickTime = now;
        return fast;
    }

    public static class CheckDoubleClickListener implements View.OnClickListener {
        private final View.OnClickListener listener;

        public CheckDoubleClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (!isFastDoubleClick(v.getId()) && listener != null) {
                listener.onClick(v);
            }
        }
    }
}
