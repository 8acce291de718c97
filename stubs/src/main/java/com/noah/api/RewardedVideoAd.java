// Stand-in for Noah's reward video: serves one plain ad for the slot and plays it in the SDK's page.
package com.noah.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.noah.adn.huichuan.view.rewardvideo.HCRewardVideoActivity;

public class RewardedVideoAd {
    private final Context context;
    private final String slotId;
    private final AdListener listener;
    private final long createTime = System.currentTimeMillis();
    private boolean shown;
    private boolean destroyed;
    private int winPrice;
    private int lossReason;

    RewardedVideoAd(Context context, String slotId, AdListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public static void getAd(final Context context, final String slotId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotId == null || slotId.isEmpty()) {
                listener.onAdError(new AdError(AdError.INVALID_REQUEST, "slot id is empty"));
                return;
            }
            listener.onAdLoaded(new RewardedVideoAd(context, slotId, listener));
        });
    }

    public double getPrice() {
        return 0;
    }

    public boolean isValid() {
        return !shown && !destroyed && System.currentTimeMillis() - createTime < 45 * 60 * 1000L;
    }

    public void show() {
        if (!isValid()) {
            listener.onAdError(new AdError(AdError.INVALID_REQUEST, "ad is not valid"));
            return;
        }
        shown = true;
        HCRewardVideoActivity.start(context, "Noah ad " + slotId, new HCRewardVideoActivity.Callback() {
            @Override
            public void onShow() {
                listener.onAdShown(RewardedVideoAd.this);
                listener.onVideoStart(RewardedVideoAd.this);
            }

            @Override
            public void onClick() {
                listener.onAdClicked(RewardedVideoAd.this);
            }

            @Override
            public void onClose() {
                listener.onVideoEnd(RewardedVideoAd.this);
                listener.onRewarded(RewardedVideoAd.this);
                listener.onAdClosed(RewardedVideoAd.this);
            }
        });
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason) {
        winPrice = price;
        lossReason = reason;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface AdListener {
        void onAdLoaded(RewardedVideoAd ad);

        void onAdError(AdError error);

        void onAdShown(RewardedVideoAd ad);

        void onAdClicked(RewardedVideoAd ad);

        void onVideoStart(RewardedVideoAd ad);

        void onVideoEnd(RewardedVideoAd ad);

        void onRewarded(RewardedVideoAd ad);

        void onAdClosed(RewardedVideoAd ad);
    }
}
