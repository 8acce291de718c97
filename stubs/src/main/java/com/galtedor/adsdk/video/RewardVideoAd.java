// Stand-in for Galtedor's reward video: loads a plain ad for the code id and plays it in the SDK's page.
package com.galtedor.adsdk.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galtedor.adsdk.MHRewardVideoActivity;

public class RewardVideoAd {
    private final String codeId;
    private final int orientation;
    private final RewardVideoListener listener;
    private boolean mute;
    private boolean ready;
    private boolean destroyed;
    private int settledPrice;

    public RewardVideoAd(Context context, String codeId, int orientation, RewardVideoListener listener) {
        this.codeId = codeId;
        this.orientation = orientation;
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (codeId == null || codeId.isEmpty()) {
                listener.onADError(-1);
                return;
            }
            ready = true;
            listener.onADCached();
        });
    }

    public int getEcpm() {
        return 0;
    }

    public void showAd(Activity activity) {
        if (!ready || destroyed) {
            listener.onADError(-2);
            return;
        }
        ready = false;
        MHRewardVideoActivity.start(activity, "Galtedor ad " + codeId, new MHRewardVideoActivity.Callback() {
            @Override
            public void onShow() {
                listener.onADShow();
                listener.onVideoPlayStart();
            }

            @Override
            public void onClick() {
                listener.onADClick();
            }

            @Override
            public void onClose() {
                listener.onVideoComplete();
                listener.onReward();
                listener.onADClose();
            }
        });
    }

    public void sendWinNotification(int price) {
        settledPrice = price;
    }

    public void sendLossNotification(int price, int reason) {
        settledPrice = price;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public interface RewardVideoListener {
        void onADCached();

        void onADShow();

        void onVideoPlayStart();

        void onADClick();

        void onVideoComplete();

        void onReward();

        void onADClose();

        void onADError(int code);
    }
}
