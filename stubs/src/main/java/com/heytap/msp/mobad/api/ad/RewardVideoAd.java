// Stand-in for the OPPO (heytap) ad SDK's RewardVideoAd: loads a plain rewarded video; showing it plays through and closes at once.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private final String posId;
    private final IRewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean destroyed;
    private int bidEcpm;
    private int winPrice;
    private int lossReason;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onAdFailed(NativeAdvanceAd.ERROR_INVALID_POS_ID, "empty posId");
                    return;
                }
                ready = true;
                listener.onAdSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void showAd() {
        if (!isReady()) {
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
                listener.onVideoPlayComplete();
                listener.onReward(posId);
                listener.onVideoPlayClose(0L);
            }
        });
    }

    public int getECPM() {
        return bidEcpm;
    }

    public void setBidECPM(int ecpm) {
        bidEcpm = ecpm;
    }

    public void notifyRankWin(int price) {
        winPrice = price;
    }

    public void notifyRankLoss(int reason, String winner, int price) {
        lossReason = reason;
    }

    public void destroyAd() {
        destroyed = true;
    }
}
