package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialListener;

/**
 * An interstitial load, handing its result and events to the app's listener.
 */
public class InterstitialRequest extends ListenerAdLoadRequest {
    public final EvvitraInterstitialListener listener;

    public InterstitialRequest(EvvitraInterstitialListener listener) {
        super(listener);
        this.listener = listener;
    }

    /**
     * An interstitial has no skip; its close follows.
     */
    @Override
    public void onAdSkip() {
        LogEvvitra.e("InterstitialRequest onAdSkip");
    }
}
