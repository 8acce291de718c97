// Stand-in for Noah's splash: serves one plain splash for the slot, shown in the app's container with a skip countdown.
package com.noah.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.noah.replace.ISplashRewardListener;

import java.util.Map;

import stubs.common.PlainSplash;

public class SplashAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String slotId;
    private final AdListener listener;
    private boolean finished;
    private boolean destroyed;
    private int winPrice;
    private int lossReason;

    SplashAd(String slotId, AdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public static void getAd(Context context, RequestInfo info, final String slotId, final AdListener listener) {
        MAIN.post(() -> {
            if (slotId == null || slotId.isEmpty()) {
                listener.onAdError(new AdError(AdError.INVALID_REQUEST, "slot id is empty"));
                return;
            }
            listener.onAdLoaded(new SplashAd(slotId, listener));
        });
    }

    public double getPrice() {
        return 0;
    }

    public void showSplashAd(ViewGroup container) {
        PlainSplash.show(container, "Noah ad " + slotId, v -> {
            if (!finished) {
                listener.onAdClicked(this);
            }
        }, v -> {
            if (!finished) {
                finished = true;
                listener.onAdSkip(this);
            }
        });
        listener.onAdShown(this);
        MAIN.postDelayed(() -> {
            if (!finished) {
                finished = true;
                listener.onAdTimeOver(this);
            }
        }, 5000L);
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason) {
        winPrice = price;
        lossReason = reason;
    }

    public boolean isValid() {
        return !destroyed && !finished;
    }

    public void destroy() {
        destroyed = true;
        finished = true;
    }

    public interface AdListener {
        void onAdLoaded(SplashAd ad);

        void onAdError(AdError error);

        void onAdShown(SplashAd ad);

        void onAdClicked(SplashAd ad);

        void onAdTimeOver(SplashAd ad);

        void onAdSkip(SplashAd ad);

        void onAdExtraStat(int type, String message, Map<String, String> stats);

        void onAdReward(ISplashRewardListener listener);

        void onInterceptClick(int type, Map<String, String> stats);

        void onSplashLpShow(boolean show);
    }
}
