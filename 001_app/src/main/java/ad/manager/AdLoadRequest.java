/*
 * Mutable holder for one load request, carrying the listener to notify, the slot parameters and
 * two boolean flags that callers can change after construction.
 */
package ad.manager;

import app.ad.base.AdRequestParams;
import ad.data.AdSession;

/**
 * 广告加载请求
 */
public class AdLoadRequest<T extends AdSession> {
    public AdLoaderListener<T> listener;
    /**
     * 广告位标识
     */
    public AdRequestParams slot;
    public boolean preLoadAd;
    /**
     * alreadyFit stays false until setAlreadyFitAd is called, because the constructor does not set
     * it.
     */
    public boolean alreadyFit;

    public AdLoadRequest(AdLoaderListener<T> listener, AdRequestParams slot, boolean preLoadAd) {
        this.listener = listener;
        this.slot = slot;
        this.preLoadAd = preLoadAd;
    }

    public void setPreLoadAd(boolean preLoadAd) {
        this.preLoadAd = preLoadAd;
    }

    public void setAlreadyFitAd(boolean alreadyFitAd) {
        this.alreadyFit = alreadyFitAd;
    }

}
