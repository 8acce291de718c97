// Stand-in for Taobao's downloader entry.
package com.taobao.downloader;

import android.content.Context;

public final class Downloader {
    private static Context context;

    private Downloader() {
    }

    public static void init(Context ctx) {
        context = ctx;
    }
}
