// Stand-in for the ByteDance (Pangle) ad SDK's TTAdNative loader: serves plain ads built from the AdSlot, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.common.CommonListener;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_INVALID_SLOT = 40006;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    private boolean rejectInvalid(AdSlot slot, final CommonListener listener) {
        if (slot != null && slot.getCodeId() != null && !slot.getCodeId().isEmpty()) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_INVALID_SLOT, "empty code id");
            }
        });
        return true;
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        if (rejectInvalid(slot, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new PlainNativeAd(context, slot, i));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadStream(AdSlot slot, FeedAdListener listener) {
        loadFeedAd(slot, listener);
    }

    public void loadDrawFeedAd(final AdSlot slot, final DrawFeedAdListener listener) {
        if (rejectInvalid(slot, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<TTDrawFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new PlainNativeAd(context, slot, i));
                }
                listener.onDrawFeedAdLoad(ads);
            }
        });
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        if (rejectInvalid(slot, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<TTNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new PlainNativeAd(context, slot, i));
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        if (rejectInvalid(slot, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new PlainExpressAd(context, slot, i));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        if (rejectInvalid(slot, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlainVideoAd ad = new PlainVideoAd(slot, 0);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        if (rejectInvalid(slot, listener)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlainVideoAd ad = new PlainVideoAd(slot, 0);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashLoadFail(new CSJAdError(ERROR_INVALID_SLOT, "empty code id"));
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                PlainSplashAd ad = new PlainSplashAd(context, slot);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    public interface FeedAdListener extends CommonListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener extends CommonListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeAdListener extends CommonListener {
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface BannerAdListener extends CommonListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener extends CommonListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface SplashAdListener extends CommonListener {
        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
