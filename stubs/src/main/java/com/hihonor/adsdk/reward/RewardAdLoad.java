// Stand-in for the Honor ads SDK's RewardAdLoad: serves a plain rewarded ad for the slot, no network.
package com.hihonor.adsdk.reward;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.PlainExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;

public class RewardAdLoad {
    private final AdSlot adSlot;
    private final RewardAdLoadListener listener;

    private RewardAdLoad(Builder builder) {
        this.adSlot = builder.adSlot;
        this.listener = builder.listener;
    }

    public void loadAd() {
        PlainExpressAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adSlot == null || adSlot.getSlotId() == null || adSlot.getSlotId().isEmpty()) {
                    listener.onFailed("1001", "empty slot id");
                    return;
                }
                listener.onLoadSuccess(new PlainExpressAd(null, adSlot, 0));
            }
        });
    }

    public static class Builder {
        private AdSlot adSlot;
        private RewardAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setRewardAdLoadListener(RewardAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardAdLoad build() {
            return new RewardAdLoad(this);
        }
    }
}
