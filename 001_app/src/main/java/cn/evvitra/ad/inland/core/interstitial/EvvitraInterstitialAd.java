package cn.evvitra.ad.inland.core.interstitial;

import android.app.Activity;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.AdPlacementResolver;
import cn.evvitra.ad.inland.core.AdSourceListener;
import cn.evvitra.ad.inland.core.BaseAdSource;
import cn.evvitra.ad.inland.core.InterstitialRequest;
import cn.evvitra.ad.inland.core.LoadAdSourceManager;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * An interstitial ad: loads through the slot's bidding and waterfall sources, then shows the
 * winner.
 */
public class EvvitraInterstitialAd {
    private static final String TAG = "EvvitraInterstitialAd";
    private final Activity activity;
    private final EvvitraSlotConfig slotConfig;
    private EvvitraInterstitialListener listener;
    private LoadAdSourceManager manager;
    private volatile boolean ready = false;

    public EvvitraInterstitialAd(Activity activity, EvvitraSlotConfig slotConfig) {
        this.activity = activity;
        this.slotConfig = slotConfig;
    }

    public void setEvvitraInterstitialListener(EvvitraInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        try {
            ready = false;
            AdPlacementResolver resolver = new AdPlacementResolver(slotConfig);
            if (resolver.error != null) {
                if (listener != null) {
                    listener.onAdLoadFailure(resolver.error);
                }
                return;
            }
            if (manager != null) {
                manager.release();
            }
            manager = new LoadAdSourceManager(activity, new AdSourceListener() {
                @Override
                public void onFinalAdSource(BaseAdSource finalAdSource, double price) {
                    ready = true;
                }

                @Override
                public void onNoAdSource() {
                    ready = false;
                }
            }, resolver.placement);
            manager.setSlotConfig(slotConfig);
            manager.loadInterstitial(new InterstitialRequest(listener));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (manager == null || !ready) {
            LogEvvitra.e(TAG + " showAd: ad is not ready");
            return;
        }
        manager.showInterstitial(activity);
    }

    public void notifyWinPrice() {
        if (manager != null) {
            manager.notifyInterstitialWinPrice();
        }
    }

    public void destroy() {
        ready = false;
        if (manager != null) {
            manager.release();
            manager = null;
        }
    }
}
