// Stand-in for Domob's SDK entry: serves plain ads for a code id, or an error for an empty one (in the app module, because it takes the app's DMConfig).
package com.bririvan.sdk.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.platform.impl.PlainNativeAd;
import com.bririvan.sdk.platform.impl.PlainTemplateAd;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;

public class DMAdSdk {
    private static final DMAdSdk INSTANCE = new DMAdSdk();
    private static final int ERROR_EMPTY_CODE_ID = 40001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private DMConfig config;

    public static DMAdSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DMConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    private static boolean empty(DMAdConfig adConfig) {
        return adConfig == null || adConfig.getCodeId() == null || adConfig.getCodeId().isEmpty();
    }

    public void loadSplashAdTemplate(Context context, final DMAdConfig adConfig, final DMSplashAdListener listener) {
        handler.post(() -> {
            if (empty(adConfig)) {
                listener.onLoadFail(ERROR_EMPTY_CODE_ID, "code id is empty");
                return;
            }
            final PlainTemplateAd[] holder = new PlainTemplateAd[1];
            holder[0] = new PlainTemplateAd(adConfig.getCodeId(), () -> listener.onRenderSuccess(holder[0]));
            listener.onLoadSuccess(holder[0]);
        });
    }

    public void loadRewardVideoAdTemplate(Context context, final DMAdConfig adConfig, final DMRewardAdListener listener) {
        handler.post(() -> {
            if (empty(adConfig)) {
                listener.onLoadFail(ERROR_EMPTY_CODE_ID, "code id is empty");
                return;
            }
            PlainTemplateAd ad = new PlainTemplateAd(adConfig.getCodeId(), null);
            listener.onLoadSuccess(ad);
            listener.onRenderSuccess(ad);
        });
    }

    public void loadFeedNativeAd(Context context, final DMAdConfig adConfig, final DMLoadNativeAdListener listener) {
        handler.post(() -> {
            if (empty(adConfig)) {
                listener.onFailed(ERROR_EMPTY_CODE_ID, "code id is empty");
                return;
            }
            listener.onSuccess(new PlainNativeAd(adConfig.getCodeId()));
        });
    }
}
