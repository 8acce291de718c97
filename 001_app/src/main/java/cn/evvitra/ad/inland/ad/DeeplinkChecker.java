package cn.evvitra.ad.inland.ad;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import java.util.List;

/**
 * After a deeplink is opened, checks once a second whether the app left the foreground, that is,
 * whether the deeplink's app really opened.
 */
public final class DeeplinkChecker {
    public static final int DEEPLINK_OPENED = 1;
    public static final int DEEPLINK_NOT_OPENED = 0;
    private static final long INTERVAL = 1000L;

    public interface CheckCallback {
        void onCheckResult(int deepLinkType);

        void onFinish();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public DeeplinkChecker(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void check(final int times, final CheckCallback callback) {
        release();
        pending = new Runnable() {
            int left = Math.max(times, 1);

            @Override
            public void run() {
                left--;
                boolean opened = !isAppInForeground();
                if (opened || left <= 0) {
                    pending = null;
                    if (callback != null) {
                        callback.onCheckResult(opened ? DEEPLINK_OPENED : DEEPLINK_NOT_OPENED);
                        callback.onFinish();
                    }
                    return;
                }
                handler.postDelayed(this, INTERVAL);
            }
        };
        handler.postDelayed(pending, INTERVAL);
    }

    private boolean isAppInForeground() {
        try {
            ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
            if (processes == null) {
                return true;
            }
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return true;
    }

    public void release() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
