// Stand-in for Domob's native load callbacks.
package com.bririvan.sdk.platform.interfaces.nativead;

public interface DMLoadNativeAdListener {
    void onSuccess(DMNativeAd ad);

    void onFailed(int code, String message);
}
