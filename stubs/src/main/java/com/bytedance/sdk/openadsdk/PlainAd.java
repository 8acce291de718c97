// Stand-in for the ByteDance (Pangle) ad SDK: base of the plain ads the stand-in serves, with bidding state.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubs.common.PlainViews;
import stubs.server.AdServer;

abstract class PlainAd implements TTClientBidding {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final AdSlot slot;
    final String title;
    final Map<String, Object> mediaExtraInfo = new HashMap<>();
    Double winPrice;
    String lossReason;
    boolean destroyed;

    PlainAd(AdSlot slot, int index) {
        this.slot = slot;
        this.title = "Ad " + slot.getCodeId() + " #" + (index + 1);
        mediaExtraInfo.put("request_id", UUID.randomUUID().toString());
        int price = AdServer.bidFor(slot.getCodeId());
        if (price > 0) {
            mediaExtraInfo.put("price", price);
        }
    }

    @Override
    public void loss(Double price, String reason, String winBidderName) {
        lossReason = reason;
        AdServer.notice("loss", slot.getCodeId());
    }

    @Override
    public void setPrice(Double price) {
        if (price != null) {
            mediaExtraInfo.put("price", (int) Math.round(price));
        }
    }

    @Override
    public void win(Double price) {
        winPrice = price;
        AdServer.notice("win", slot.getCodeId());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public int getInteractionType() {
        return 3;
    }

    static void whenShown(View view, Runnable onShown) {
        PlainViews.postWhenAttached(view, onShown);
    }
}
