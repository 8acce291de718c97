/*
 * Process-wide singleton that remembers the current activity through a weak reference, so a
 * finished activity can still be collected; getCurrentActivity returns null before any set or
 * after collection.
 */
package com.evveza.adreader.activity.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class YYActivityManager {
    private static YYActivityManager instance = new YYActivityManager();

    private WeakReference<Activity> currentActivityRef;

    private YYActivityManager() {
    }

    public static YYActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        if (currentActivityRef != null) {
            return currentActivityRef.get();
        }
        return null;
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivityRef = new WeakReference<>(activity);
    }
}
