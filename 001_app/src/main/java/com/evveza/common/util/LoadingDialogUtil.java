package com.evveza.common.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * A modal spinner per activity and kind, shown while an ad loads.
 */
public class LoadingDialogUtil {
    public static final String REWARD_LOADING = "reward_loading";
    private static final Map<String, Dialog> DIALOGS = new HashMap<>();

    private static String key(Activity activity, String type) {
        return System.identityHashCode(activity) + "_" + type;
    }

    public static void showLoading(Activity activity, String type, boolean show) {
        if (!show || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String key = key(activity, type);
        Dialog dialog = DIALOGS.get(key);
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            DIALOGS.put(key, dialog);
            releaseOnDestroy(activity, key);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private static void releaseOnDestroy(final Activity activity, final String key) {
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != activity) {
                    return;
                }
                app.unregisterActivityLifecycleCallbacks(this);
                Dialog d = DIALOGS.remove(key);
                if (d != null && d.isShowing()) {
                    d.dismiss();
                }
            }
        });
    }

    public static void hideLoading(Activity activity, String type) {
        if (activity == null) {
            return;
        }
        Dialog dialog = DIALOGS.remove(key(activity, type));
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
