// Stand-in for the Yd SDK's native event callbacks.
package com.fl.saas.api.mixNative;

import com.fl.saas.config.exception.YdError;

public interface NativeEventListener {
    void onAdImpressed(NativeAdView view);

    void onAdClicked(NativeAdView view);

    void onAdVideoStart(NativeAdView view);

    void onAdVideoEnd(NativeAdView view);

    void onAdVideoProgress(NativeAdView view, long progress);

    void onAdFailed(NativeAdView view, YdError error);

    void onAdClose(NativeAdView view);
}
