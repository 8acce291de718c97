// Stand-in for the vivo ad SDK's VivoNativeAd loader: serves plain native ads for the position id, no network.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAd {
    private static final int ERROR_NO_POSITION_ID = 40215;

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (params == null || params.getPositionId() == null || params.getPositionId().isEmpty()) {
                    listener.onNoAD(new AdError(ERROR_NO_POSITION_ID, "empty position id"));
                    return;
                }
                List<NativeResponse> ads = new ArrayList<>();
                for (int i = 0; i < params.getAdCount(); i++) {
                    ads.add(new PlainNativeResponse(params, i, listener));
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
