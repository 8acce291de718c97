// Stands in for the host fusion ad SDK's NativeAdListener: the host's callbacks for a native ad request.
package com.pelvavik.fusionsdk.ads.nativ;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

public interface NativeAdListener extends CommonListener {
    void onAdLoaded(List<View> adViews);
}
