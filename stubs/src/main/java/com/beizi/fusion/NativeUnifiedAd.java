// Stand-in for BeiZi's native ad: loads one plain material for the slot.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeUnifiedAd {
    private final Context context;
    private final String placeId;
    private final NativeUnifiedAdListener listener;
    private final long timeout;
    private final int count;
    private boolean hideAdLogo;
    private boolean loaded;
    private boolean destroyed;

    public NativeUnifiedAd(Context context, String placeId, NativeUnifiedAdListener listener, long timeout, int count) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
        this.timeout = timeout;
        this.count = count;
    }

    public void setHideAdLogo(boolean hide) {
        hideAdLogo = hide;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (placeId == null || placeId.isEmpty()) {
                listener.onAdFailed(-1);
                return;
            }
            loaded = true;
            listener.onAdLoaded(new NativeUnifiedAdResponse(context, "BeiZi ad " + placeId, listener));
        });
    }

    public boolean isLoaded() {
        return loaded && !destroyed;
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
