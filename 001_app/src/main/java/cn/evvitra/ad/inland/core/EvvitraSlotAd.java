package cn.evvitra.ad.inland.core;

import android.content.Context;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * What the interstitial, splash and reward video ads share: the load through the slot's bidding and waterfall
 * sources, which keeps the winner's manager for the show.
 */
public abstract class EvvitraSlotAd<L extends EvvitraAdListener> {
    private final String tag;
    private final Context context;
    private final EvvitraSlotConfig slotConfig;
    protected L listener;
    protected LoadAdSourceManager manager;
    private volatile boolean ready = false;

    protected EvvitraSlotAd(String tag, Context context, EvvitraSlotConfig slotConfig) {
        this.tag = tag;
        this.context = context;
        this.slotConfig = slotConfig;
    }

    /**
     * Starts this kind's load on the manager.
     */
    protected abstract void load(LoadAdSourceManager manager);

    public void loadAd() {
        if (EvvitraSDkManager.getInstance().waitForConfig(this::loadAd)) {
            return;
        }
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
            manager = new LoadAdSourceManager(context, new AdSourceListener() {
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
            load(manager);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The manager to show the winner from; null, and logged, while the ad is not ready.
     */
    protected LoadAdSourceManager readyManager() {
        if (manager == null || !ready) {
            LogEvvitra.e(tag + " showAd: ad is not ready");
            return null;
        }
        return manager;
    }

    public void destroy() {
        ready = false;
        if (manager != null) {
            manager.release();
            manager = null;
        }
    }
}
