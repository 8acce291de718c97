// Stand-in for the Yd SDK's splash: loads a plain splash for the key, shown in the app's container with a skip countdown.
package com.fl.saas.ydsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.interfaces.SpreadLoadEventListener;
import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.config.exception.YdError;

import stubs.common.PlainSplash;

public class YdSpread extends YdBaseAd implements SpreadLoadListener.SpreadAd {
    private SpreadLoadEventListener loadListener;
    private AdViewSpreadListener spreadListener;
    private boolean finished;

    public void requestSpread() {
        request();
    }

    @Override
    protected void onLoaded() {
        loadListener.onADLoaded(this);
    }

    @Override
    protected void onFailed(YdError error) {
        loadListener.onLoadFailed(error);
    }

    @Override
    public int getEcpm() {
        return getECPM();
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        show(container);
    }

    @Override
    public void show(ViewGroup container) {
        if (!isReady()) {
            if (spreadListener != null) {
                spreadListener.onAdFailed(new YdError(YdError.NOT_READY, "ad not ready"));
            }
            return;
        }
        ready = false;
        PlainSplash.show(container, title(), v -> {
            if (!finished && spreadListener != null) {
                spreadListener.onAdClick("");
            }
        }, v -> close());
        if (spreadListener != null) {
            spreadListener.onAdDisplay();
        }
        MAIN.postDelayed(this::close, 5000L);
    }

    private void close() {
        if (!finished) {
            finished = true;
            if (spreadListener != null) {
                spreadListener.onAdClose();
            }
        }
    }

    public static class Builder {
        private final YdSpread ad = new YdSpread();

        public Builder(Context context) {
            ad.context = context;
        }

        public Builder setKey(String key) {
            ad.key = key;
            return this;
        }

        public Builder setSpreadLoadListener(SpreadLoadEventListener listener) {
            ad.loadListener = listener;
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            ad.spreadListener = listener;
            return this;
        }

        public YdSpread build() {
            return ad;
        }
    }
}
