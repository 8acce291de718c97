// Stand-in for the Baidu (mobads) ad SDK: what its plain ads share, the main-thread handler, bid state and lifetime.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

class PlainAdSupport {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int ERROR_NO_PLACE_ID = 1040001;
    static final long LIFETIME_MS = 30 * 60 * 1000L;

    final String placeId;
    int bidFloor;
    long expireTime;
    String winPrice;
    String lossReason;
    Map<String, Object> bidInfo;

    PlainAdSupport(String placeId) {
        this.placeId = placeId;
    }

    boolean hasPlaceId() {
        return placeId != null && !placeId.isEmpty();
    }

    void markLoaded() {
        expireTime = System.currentTimeMillis() + LIFETIME_MS;
    }

    boolean isReady() {
        return expireTime > System.currentTimeMillis();
    }

    String ecpmLevel() {
        return bidFloor > 0 ? String.valueOf(bidFloor) : "";
    }

    void win(String price, Map<String, Object> info) {
        winPrice = price;
        bidInfo = info;
    }

    void lose(String reason, Map<String, Object> info) {
        lossReason = reason;
        bidInfo = info;
    }

    String title() {
        return "Ad " + placeId;
    }
}
