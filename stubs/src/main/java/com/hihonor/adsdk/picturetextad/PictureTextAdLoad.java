// Stand-in for the Honor ads SDK's PictureTextAdLoad: serves plain picture-text ads for the slot, no network.
package com.hihonor.adsdk.picturetextad;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.PlainExpressAd;
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

import java.util.ArrayList;
import java.util.List;

public class PictureTextAdLoad {
    private final AdSlot adSlot;
    private final PictureTextAdLoadListener listener;

    private PictureTextAdLoad(Builder builder) {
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
                List<PictureTextExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.getAdCount(); i++) {
                    ads.add(new PlainExpressAd(null, adSlot, i));
                }
                listener.onAdLoaded(ads);
            }
        });
    }

    public static class Builder {
        private AdSlot adSlot;
        private PictureTextAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setPictureTextAdLoadListener(PictureTextAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public PictureTextAdLoad build() {
            return new PictureTextAdLoad(this);
        }
    }
}
