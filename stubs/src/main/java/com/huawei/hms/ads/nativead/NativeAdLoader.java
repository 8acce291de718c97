// Stand-in for the Huawei (HMS) ads SDK's NativeAdLoader: serves a plain native ad for the slot id, no network.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private static final int ERROR_INVALID_REQUEST = 1;

    private final String slotId;
    private final NativeAd.NativeAdLoadedListener loadedListener;
    private final AdListener adListener;
    private final NativeAdConfiguration configuration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loading;

    private NativeAdLoader(Builder builder) {
        this.slotId = builder.slotId;
        this.loadedListener = builder.loadedListener;
        this.adListener = builder.adListener;
        this.configuration = builder.configuration;
    }

    public void loadAd(AdParam param) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (slotId == null || slotId.isEmpty()) {
                    if (adListener != null) {
                        adListener.onAdFailed(ERROR_INVALID_REQUEST);
                    }
                    return;
                }
                NativeAd ad = new NativeAd(slotId, adListener);
                if (configuration != null) {
                    ad.setVideoConfiguration(configuration.getVideoConfiguration());
                }
                if (loadedListener != null) {
                    loadedListener.onNativeAdLoaded(ad);
                }
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {
        private final String slotId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener;
        private NativeAdConfiguration configuration;

        public Builder(Context context, String slotId) {
            this.slotId = slotId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration options) {
            configuration = options;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
