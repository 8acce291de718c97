// Stand-in for Domob's own channel: answers channel requests with the same plain ads the SDK serves (in the app module, because it takes the app's DMConfig).
package com.bririvan.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdLoadListener;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdRequestListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;

public class DomobAdManager {
    private static final DomobAdManager INSTANCE = new DomobAdManager();

    public static DomobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DMConfig config) {
        DMAdSdk.getInstance().init(context, config);
    }

    private void loadNative(Activity activity, DMAdConfig adConfig, final ChannelAdRequestListener listener) {
        DMAdSdk.getInstance().loadFeedNativeAd(activity, adConfig, new DMLoadNativeAdListener() {
            @Override
            public void onSuccess(DMNativeAd ad) {
                listener.onRequestSuccess(ad);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onRequestFail(code, message);
            }
        });
    }

    public void loadBannerAd(Activity activity, DMAdConfig adConfig, ChannelAdRequestListener listener) {
        loadNative(activity, adConfig, listener);
    }

    public void loadFeedAd(Activity activity, DMAdConfig adConfig, ChannelAdRequestListener listener) {
        loadNative(activity, adConfig, listener);
    }

    public void loadInteractionAd(Activity activity, DMAdConfig adConfig, ChannelAdRequestListener listener) {
        loadNative(activity, adConfig, listener);
    }

    public void loadSplashAd(Activity activity, DMAdConfig adConfig, final ChannelAdLoadListener listener) {
        DMAdSdk.getInstance().loadSplashAdTemplate(activity, adConfig, new DMSplashAdListener() {
            @Override
            public void onLoadSuccess(DMTemplateAd ad) {
                listener.onLoadSuccess(ad);
            }

            @Override
            public void onLoadFail(int code, String message) {
                listener.onLoadFail(code, message);
            }

            @Override
            public void onRenderSuccess(DMTemplateAd ad) {
            }

            @Override
            public void onRenderFail(int code, String message) {
                listener.onLoadFail(code, message);
            }
        });
    }

    public void loadRewardVideoAd(Activity activity, DMAdConfig adConfig, final ChannelAdLoadListener listener) {
        DMAdSdk.getInstance().loadRewardVideoAdTemplate(activity, adConfig, new DMRewardAdListener() {
            @Override
            public void onLoadSuccess(DMTemplateAd ad) {
                listener.onLoadSuccess(ad);
            }

            @Override
            public void onLoadFail(int code, String message) {
                listener.onLoadFail(code, message);
            }

            @Override
            public void onRenderSuccess(DMTemplateAd ad) {
            }

            @Override
            public void onRenderFail(int code, String message) {
                listener.onLoadFail(code, message);
            }
        });
    }

    /** The stand-in reads no guarded device data, so there is nothing to ask for. */
    public void requestPermissions(Activity activity) {
    }
}
