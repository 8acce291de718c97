// Stand-in for the Yd SDK's interstitial: loads a plain ad for the key and shows it in the SDK's page.
package com.fl.saas.ydsdk;

import android.app.Activity;
import android.content.Context;

import com.fl.saas.base.inner.interstitial.YdInterstitialActivity;
import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.config.exception.YdError;

public class YdInterstitial extends YdBaseAd {
    private AdViewInterstitialListener listener;
    private int width;
    private int height;

    public void requestInterstitial() {
        request();
    }

    @Override
    protected void onLoaded() {
        listener.onAdReady();
    }

    @Override
    protected void onFailed(YdError error) {
        listener.onAdFailed(error);
    }

    public void show(Activity activity) {
        if (!isReady()) {
            listener.onAdFailed(new YdError(YdError.NOT_READY, "ad not ready"));
            return;
        }
        ready = false;
        YdInterstitialActivity.start(activity, YdInterstitialActivity.class, title(), new YdInterstitialActivity.Callback() {
            @Override
            public void onShow() {
                listener.onAdDisplay();
            }

            @Override
            public void onClick() {
                listener.onAdClick("");
            }

            @Override
            public void onClose() {
                listener.onAdClosed();
            }
        });
    }

    public static class Builder {
        private final YdInterstitial ad = new YdInterstitial();

        public Builder(Context context) {
            ad.context = context;
        }

        public Builder setKey(String key) {
            ad.key = key;
            return this;
        }

        public Builder setWidth(int width) {
            ad.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            ad.height = height;
            return this;
        }

        public Builder setInterstitialListener(AdViewInterstitialListener listener) {
            ad.listener = listener;
            return this;
        }

        public YdInterstitial build() {
            return ad;
        }
    }
}
