// Stand-in for the Tencent (GDT) ad SDK's GDTAdSdk entry point: init keeps the app id and start calls back, no network.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.PlainAdSupport;

public class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static String appId;
    private static boolean started;

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(final OnStartListener listener) {
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                started = appId != null && !appId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (started) {
                    listener.onStartSuccess();
                } else {
                    listener.onStartFailed(new IllegalStateException("initWithoutStart needs an app id"));
                }
            }
        });
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
