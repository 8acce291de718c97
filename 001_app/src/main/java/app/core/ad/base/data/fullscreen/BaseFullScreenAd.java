package app.core.ad.base.data.fullscreen;

import ad.fullscreen2.FullScreenAd;
import app.ad.request.AdRequest;

/**
 * The full-screen ad base of ad.fullscreen2 under the name the Kuaishou wrapper uses.
 */
public abstract class BaseFullScreenAd<T> extends FullScreenAd<T> {

    public BaseFullScreenAd(T nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }
}
