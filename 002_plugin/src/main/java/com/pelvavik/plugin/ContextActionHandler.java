package com.pelvavik.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Keeps the result of an update check where the host reads it when it loads the plug-in next
public class ContextActionHandler extends Handler {
    public static final int MSG_UPDATED = 1;
    public static final int MSG_LATEST = 2;
    public static final int MSG_FAILED = 3;
    public static final String PREFS_NAME = "fusion_plugin";
    public static final String KEY_VERSION = "plugin_version";
    public static final String KEY_PATH = "plugin_path";
    private final Context context;

    public ContextActionHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_UPDATED) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putInt(KEY_VERSION, msg.arg1)
                    .putString(KEY_PATH, (String) msg.obj)
                    .apply();
        }
        PluginUpdater.checking.set(false);
    }
}
