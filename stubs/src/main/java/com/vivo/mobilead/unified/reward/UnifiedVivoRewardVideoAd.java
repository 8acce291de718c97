// Stand-in for the vivo ad SDK's UnifiedVivoRewardVideoAd: loads a plain rewarded video; showing it plays through and closes at once.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoRewardVideoAd {
    private static final int ERROR_NO_POSITION_ID = 40215;

    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean destroyed;
    private int winPrice;
    private int lossReason;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (params == null || params.getPositionId() == null || params.getPositionId().isEmpty()) {
                    listener.onAdFailed(new VivoAdError(ERROR_NO_POSITION_ID, "empty position id"));
                    return;
                }
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public int getPrice() {
        return params == null ? 0 : params.getFloorPrice();
    }

    public void showAd(Activity activity) {
        if (!ready || destroyed) {
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onRewardVerify();
                listener.onAdClose();
            }
        });
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int reason, int price) {
        lossReason = reason;
    }

    public void destroy() {
        destroyed = true;
    }
}
