package com.pelvavik.plugin;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.pelvavik.fusionsdk.IFusionAdSDKListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdkInitializer {
    private static final String TAG = "SdkInitializer";
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static int sids;
    private static WeakReference<Activity> currentActivity;

    public static void init(Application application, String appId, String userId, IFusionAdSDKListener listener) {
        if (application == null || TextUtils.isEmpty(appId)) {
            if (listener != null) {
                listener.onInitFailed(-1, "");
            }
            return;
        }
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        SystemInfo.appContext = application.getApplicationContext();
        SystemInfo.appId = appId;
        if (!TextUtils.isEmpty(userId)) {
            SystemInfo.userId = userId;
        }
        DeviceInfo.recordSession(application);
        SystemInfo.initialized = true;
        RequestMonitor.getInstance();
        Log.d(TAG, "init " + appId);
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity != null ? new WeakReference<>(activity) : null;
    }

    public static Activity getCurrentActivity() {
        WeakReference<Activity> ref = currentActivity;
        return ref != null ? ref.get() : null;
    }
}
