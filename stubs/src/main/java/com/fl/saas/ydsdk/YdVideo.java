// Stand-in for the Yd SDK's reward video: loads a plain ad for the key and plays it in the SDK's page.
package com.fl.saas.ydsdk;

import android.content.Context;

import com.fl.saas.base.inner.interstitial.YdInterstitialActivity;
import com.fl.saas.base.interfaces.AdViewVideoListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.s2s.sdk.ad.video.reward.S2SRewardVideoActivity;

public class YdVideo extends YdBaseAd {
    private AdViewVideoListener listener;

    public void requestRewardVideo() {
        request();
    }

    @Override
    protected void onLoaded() {
        listener.onVideoPrepared();
    }

    @Override
    protected void onFailed(YdError error) {
        listener.onAdFailed(error);
    }

    public void show() {
        if (!isReady()) {
            listener.onAdFailed(new YdError(YdError.NOT_READY, "ad not ready"));
            return;
        }
        ready = false;
        YdInterstitialActivity.start(context, S2SRewardVideoActivity.class, title(), new YdInterstitialActivity.Callback() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdClick("");
            }

            @Override
            public void onClose() {
                listener.onVideoCompleted();
                listener.onVideoReward(1);
                listener.onAdClose();
            }
        });
    }

    public static class Builder {
        private final YdVideo ad = new YdVideo();

        public Builder(Context context) {
            ad.context = context;
        }

        public Builder setKey(String key) {
            ad.key = key;
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            ad.listener = listener;
            return this;
        }

        public YdVideo build() {
            return ad;
        }
    }
}
