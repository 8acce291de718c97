package com.pelvavik.plugin;

import com.pelvavik.fusionsdk.model.AdCode;

import java.util.UUID;

public class AdRequest {
    public final AdCode adCode;
    public final String requestId = UUID.randomUUID().toString();
    public final long requestTime = System.currentTimeMillis();

    public AdRequest(AdCode adCode) {
        this.adCode = adCode;
    }

    public int getAdCount() {
        return Math.max(1, adCode.getAdCount());
    }
}
