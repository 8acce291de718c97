package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.core.splash.EvvitraSplashListener;

/**
 * A splash load, handing its result and events to the app's listener.
 */
public class SplashRequest extends ListenerAdLoadRequest {
    public final EvvitraSplashListener listener;

    public SplashRequest(EvvitraSplashListener listener) {
        super(listener);
        this.listener = listener;
    }

    @Override
    public void onAdSkip() {
        if (listener != null) {
            listener.onAdSkip();
        }
    }
}
