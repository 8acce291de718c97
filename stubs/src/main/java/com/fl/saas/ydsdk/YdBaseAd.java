// Stand-in for the Yd SDK's loaded-ad base: a key, readiness and the bidding outcome.
package com.fl.saas.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fl.saas.config.exception.YdError;

public abstract class YdBaseAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context context;
    protected String key;
    protected boolean ready;
    protected boolean destroyed;
    private boolean biddingWin;
    private int biddingPrice;

    protected abstract void onLoaded();

    protected abstract void onFailed(YdError error);

    protected void request() {
        MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            if (key == null || key.isEmpty()) {
                onFailed(new YdError(YdError.EMPTY_KEY, "key is empty"));
                return;
            }
            ready = true;
            onLoaded();
        });
    }

    protected String title() {
        return "Yd ad " + key;
    }

    public int getECPM() {
        return 0;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void biddingResultUpload(boolean win, int price, int reason) {
        biddingWin = win;
        biddingPrice = price;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
