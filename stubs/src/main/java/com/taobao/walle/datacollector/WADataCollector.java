// Stand-in for Taobao walle's data collector.
package com.taobao.walle.datacollector;

import android.content.Context;

public class WADataCollector {
    private static final WADataCollector INSTANCE = new WADataCollector();
    private Context context;

    public static WADataCollector getInstance() {
        return INSTANCE;
    }

    public static void initialize(Context ctx) {
        INSTANCE.context = ctx == null ? null : ctx.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
