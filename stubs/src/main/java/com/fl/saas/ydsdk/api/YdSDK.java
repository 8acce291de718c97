// Stand-in for the Yd SDK's native entry: loads one plain native ad for the place id.
package com.fl.saas.ydsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.config.exception.YdError;

public final class YdSDK {
    private YdSDK() {
    }

    public static void loadMixNative(final Context context, final AdParams params, final NativeLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params == null || params.getPlaceId() == null || params.getPlaceId().isEmpty()) {
                listener.onAdFailed(new YdError(YdError.EMPTY_KEY, "place id is empty"));
                return;
            }
            listener.onNativeAdLoaded(new NativeAd(context, params));
        });
    }
}
