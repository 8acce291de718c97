// Stand-in for the vivo ad SDK's VivoAdManager: init keeps the media id and calls back, no network.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private static final int ERROR_NO_MEDIA_ID = 40100;

    private String mediaId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, final String mediaId, final VInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mediaId == null || mediaId.isEmpty()) {
                    if (callback != null) {
                        callback.failed(new VivoAdError(ERROR_NO_MEDIA_ID, "empty media id"));
                    }
                    return;
                }
                VivoAdManager.this.mediaId = mediaId;
                if (callback != null) {
                    callback.suceess();
                }
            }
        });
    }
}
