package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.natives.EvvitraNativeADListener;

/**
 * A native ad load; the app's listener gets the winning advert or the error.
 */
public class NativeRequest {
    public final EvvitraNativeADListener listener;

    public NativeRequest(EvvitraNativeADListener listener) {
        this.listener = listener;
    }

    public void onAdLoadSuccess(EvvitraNativeAdvert nativeAdvert) {
        if (listener != null) {
            listener.onAdLoadSuccess(nativeAdvert);
        }
    }

    public void onAdLoadFailure(EvvitraAdError error) {
        if (listener != null) {
            listener.onAdLoadFailure(error);
        }
    }
}
