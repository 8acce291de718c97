// Stand-in for the Tencent (GDT) ad SDK's RewardVideoAD: loads a plain rewarded video; showing it plays through and closes at once.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.PlainAdSupport;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final PlainAdSupport support;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.support = new PlainAdSupport(posId);
        this.listener = listener;
    }

    public void loadAD() {
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!support.hasPosId()) {
                    listener.onError(support.noPosId());
                    return;
                }
                support.markLoaded();
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD() {
        if (shown || !support.isValid()) {
            return;
        }
        shown = true;
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", support.extraInfo.get("request_id"));
                listener.onReward(reward);
                listener.onADClose();
            }
        });
    }

    public boolean isValid() {
        return !shown && support.isValid();
    }

    public int getECPM() {
        return support.ecpm;
    }

    public Map<String, Object> getExtraInfo() {
        return support.extraInfo;
    }

    public void sendWinNotification(int price) {
        support.win(price);
    }

    public void sendLossNotification(Map<String, Object> info) {
        support.loss(info);
    }
}
