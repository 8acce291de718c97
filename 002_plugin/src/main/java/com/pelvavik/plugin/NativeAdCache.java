package com.pelvavik.plugin;

import android.view.View;

import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeAdCache {
    public static final NativeAdCache INSTANCE = new NativeAdCache();
    public final Map<String, List<View>> cachedAds = new ConcurrentHashMap<>();

    public synchronized void put(String codeId, View adView) {
        List<View> ads = cachedAds.get(codeId);
        if (ads == null) {
            ads = new ArrayList<>();
            cachedAds.put(codeId, ads);
        }
        ads.add(adView);
    }

    // Hands the host up to the ad code's count of cached ads and reports their show and click to it and to the server
    public synchronized boolean deliver(AdCode adCode, final NativeAdListener listener) {
        List<View> ads = cachedAds.get(adCode.getCodeId());
        if (ads == null || ads.isEmpty()) {
            return false;
        }
        List<View> delivered = new ArrayList<>();
        int count = Math.min(Math.max(1, adCode.getAdCount()), ads.size());
        for (int i = 0; i < count; i++) {
            View adView = ads.remove(0);
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdDispatcher.report(v, "click");
                    listener.onAdClick();
                }
            });
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private boolean shown;
                private boolean closed;

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown) {
                        return;
                    }
                    shown = true;
                    AdDispatcher.report(v, "show");
                    listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (closed) {
                        return;
                    }
                    closed = true;
                    listener.onAdClose();
                }
            });
            delivered.add(adView);
        }
        if (ads.isEmpty()) {
            cachedAds.remove(adCode.getCodeId());
        }
        listener.onAdLoaded(delivered);
        return true;
    }
}
