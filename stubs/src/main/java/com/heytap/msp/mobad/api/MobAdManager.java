// Stand-in for the OPPO (heytap) ad SDK's MobAdManager: init keeps the app id and calls back, no network.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    private String appId;
    private InitParams initParams;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, final String appId, InitParams params, final IInitListener listener) {
        this.initParams = params;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    if (listener != null) {
                        listener.onFailed("empty app id");
                    }
                    return;
                }
                MobAdManager.this.appId = appId;
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }
}
