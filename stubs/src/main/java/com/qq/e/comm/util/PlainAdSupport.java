// Stand-in for the Tencent (GDT) ad SDK: what its plain ads share, the main-thread handler, request ids and bid notices.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubs.server.AdServer;

public class PlainAdSupport {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final int ERROR_NO_POS_ID = 4001;
    public static final long LIFETIME_MS = 30 * 60 * 1000L;

    public final String posId;
    public final Map<String, Object> extraInfo = new HashMap<>();
    public long expireTime;
    /** The bid: the price the ad servers' stand-in's settings give the position. */
    public final int ecpm;
    public int winPrice;
    public Map<String, Object> lossInfo;

    public PlainAdSupport(String posId) {
        this.posId = posId;
        this.ecpm = AdServer.bidFor(posId);
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public boolean hasPosId() {
        return posId != null && !posId.isEmpty();
    }

    public AdError noPosId() {
        return new AdError(ERROR_NO_POS_ID, "empty posId");
    }

    public void markLoaded() {
        expireTime = System.currentTimeMillis() + LIFETIME_MS;
    }

    public boolean isValid() {
        return expireTime > System.currentTimeMillis();
    }

    /** A win notice, sent on to the ad servers' stand-in. */
    public void win(int price) {
        winPrice = price;
        AdServer.notice("win", posId);
    }

    /** A loss notice, sent on to the ad servers' stand-in. */
    public void loss(Map<String, Object> info) {
        lossInfo = info;
        AdServer.notice("loss", posId);
    }

    public String title() {
        return "Ad " + posId;
    }
}
