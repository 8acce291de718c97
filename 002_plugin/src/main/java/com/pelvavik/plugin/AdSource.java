package com.pelvavik.plugin;

import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.CommonListener;

// Where a request comes from: the kind of ad, the host's container and the host's listener
public class AdSource {
    public static final int TYPE_NATIVE = 1;
    public static final int TYPE_FLOAT = 2;

    public final int adType;
    public final ViewGroup container;
    public final CommonListener listener;

    public AdSource(int adType, ViewGroup container, CommonListener listener) {
        this.adType = adType;
        this.container = container;
        this.listener = listener;
    }
}
