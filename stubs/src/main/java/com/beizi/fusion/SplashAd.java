// Stand-in for BeiZi's splash: loads a plain splash for the slot and shows it in the app's container with a countdown.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import stubs.common.PlainSplash;

public class SplashAd {
    private static final long DURATION = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placeId;
    private final AdListener listener;
    private final long timeout;
    private boolean loaded;
    private boolean finished;

    public SplashAd(Context context, View skipView, String placeId, AdListener listener, long timeout) {
        this.placeId = placeId;
        this.listener = listener;
        this.timeout = timeout;
    }

    public void loadAd(int widthDp, int heightDp) {
        handler.post(() -> {
            if (finished) {
                return;
            }
            if (placeId == null || placeId.isEmpty()) {
                listener.onAdFailedToLoad(-1);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public int getECPM() {
        return 0;
    }

    public void show(ViewGroup container) {
        if (!loaded || finished) {
            return;
        }
        PlainSplash.show(container, "BeiZi ad " + placeId, v -> {
            if (!finished) {
                listener.onAdClicked();
            }
        }, v -> close());
        listener.onAdShown();
        tick(DURATION);
    }

    private void tick(final long left) {
        if (finished) {
            return;
        }
        if (left <= 0) {
            close();
            return;
        }
        listener.onAdTick(left);
        handler.postDelayed(() -> tick(left - 1000L), 1000L);
    }

    private void close() {
        if (!finished) {
            finished = true;
            listener.onAdClosed();
        }
    }

    public void cancel(Context context) {
        finished = true;
        handler.removeCallbacksAndMessages(null);
    }
}
