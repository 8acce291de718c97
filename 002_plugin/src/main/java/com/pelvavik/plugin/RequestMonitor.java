package com.pelvavik.plugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Follows the host's activities so that ads are shown on the one in front
public class RequestMonitor implements Application.ActivityLifecycleCallbacks {
    private static volatile RequestMonitor instance;

    public static RequestMonitor getInstance() {
        if (instance == null) {
            synchronized (RequestMonitor.class) {
                if (instance == null) {
                    instance = new RequestMonitor();
                }
            }
        }
        return instance;
    }

    private RequestMonitor() {
        if (SystemInfo.appContext instanceof Application) {
            ((Application) SystemInfo.appContext).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SdkInitializer.setCurrentActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (SdkInitializer.getCurrentActivity() == activity) {
            SdkInitializer.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
