// Stand-in for the Kuaishou ad SDK's KsLoadManager: serves plain ads built from the KsScene, no network.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {
    private static final int ERROR_INVALID_POS_ID = 40003;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    KsLoadManager(Context context) {
        this.context = context;
    }

    private boolean rejectInvalid(KsScene scene, final ErrorListener listener) {
        if (scene != null && scene.getPosId() > 0) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_INVALID_POS_ID, "invalid posId");
            }
        });
        return true;
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        if (rejectInvalid(scene, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<KsRewardVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.getAdNum(); i++) {
                    ads.add(new PlainKsFullScreenAd(scene, i));
                }
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        if (rejectInvalid(scene, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<KsFullScreenVideoAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.getAdNum(); i++) {
                    ads.add(new PlainKsFullScreenAd(scene, i));
                }
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            }
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        if (rejectInvalid(scene, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<KsInterstitialAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.getAdNum(); i++) {
                    ads.add(new PlainKsFullScreenAd(scene, i));
                }
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            }
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        if (rejectInvalid(scene, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<KsFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.getAdNum(); i++) {
                    ads.add(new PlainKsViewAd(scene, i));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadDrawAd(final KsScene scene, final DrawAdListener listener) {
        if (rejectInvalid(scene, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<KsDrawAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.getAdNum(); i++) {
                    ads.add(new PlainKsViewAd(scene, i));
                }
                listener.onDrawAdLoad(ads);
            }
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        if (rejectInvalid(scene, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new PlainKsViewAd(scene, 0));
            }
        });
    }

    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        if (rejectInvalid(scene, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<KsNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < scene.getAdNum(); i++) {
                    ads.add(new PlainKsNativeAd(scene, i));
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener extends ErrorListener {
        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<KsNativeAd> ads);
    }
}
