package com.pelvavik.plugin;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class PluginUpdater {
    // The update server's base URL comes from this setting
    public static final String URL_PROPERTY = "pelvavik.update.url";
    public static volatile String uniqueCode;
    public static final AtomicBoolean checking = new AtomicBoolean(false);

    public static void check(ContextActionHandler handler, ContextTask task) {
        String baseUrl = System.getProperty(URL_PROPERTY);
        if (TextUtils.isEmpty(baseUrl) || !checking.compareAndSet(false, true)) {
            return;
        }
        task.start(baseUrl, handler);
    }
}
