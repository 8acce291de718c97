// Stand-in for android-startup's task base: create() does the work, the rest tell StartupManager how to run it.
package com.rousetime.android_startup;

import android.content.Context;

import java.util.List;

public abstract class AndroidStartup<T> {

    public abstract T create(Context context);

    public boolean callCreateOnMainThread() {
        return true;
    }

    public boolean waitOnMainThread() {
        return false;
    }

    /** Class names of the startups that must finish before this one. */
    public List<String> dependenciesByName() {
        return null;
    }
}
