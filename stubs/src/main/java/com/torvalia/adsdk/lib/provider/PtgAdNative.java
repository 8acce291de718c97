// Stand-in for the Ptg SDK's ad loader: answers on the main thread with a plain ad, or an error for an empty slot id.
package com.torvalia.adsdk.lib.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;

public class PtgAdNative {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private interface Deliver {
        void deliver(PlainPtgAd ad);
    }

    private void load(final AdSlot slot, final ErrorListener listener, final Deliver deliver) {
        handler.post(() -> {
            if (slot == null || slot.getPtgSlotId() == null || slot.getPtgSlotId().isEmpty()) {
                listener.onError(new AdError(AdError.EMPTY_SLOT, "slot id is empty"));
                return;
            }
            deliver.deliver(new PlainPtgAd(slot.getPtgSlotId()));
        });
    }

    public void loadNativeExpressAd(Context context, AdSlot slot, final NativeExpressAdListener listener) {
        load(slot, listener, listener::onNativeExpressAdLoad);
    }

    public void loadSplashAd(Activity activity, AdSlot slot, final SplashAdListener listener) {
        load(slot, listener, listener::onSplashAdLoad);
    }

    public void loadInteractionExpressAd(Activity activity, AdSlot slot, final InteractionExpressAdListener listener) {
        load(slot, listener, listener::onInteractionAdLoad);
    }

    public void loadRewardVideoAd(Context context, AdSlot slot, final RewardVideoAdListener listener) {
        load(slot, listener, listener::onRewardVideoAdLoad);
    }

    public interface ErrorListener {
        void onError(AdError error);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(PtgNativeExpressAd ad);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(PtgSplashAd ad);

        void onTimeout();
    }

    public interface InteractionExpressAdListener extends ErrorListener {
        void onInteractionAdLoad(PtgInteractionAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(PtgRewardVideoAd ad);
    }
}
