package cn.evvitra.ad.inland.core.splash;

import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.AdPlacementResolver;
import cn.evvitra.ad.inland.core.AdSourceListener;
import cn.evvitra.ad.inland.core.BaseAdSource;
import cn.evvitra.ad.inland.core.LoadAdSourceManager;
import cn.evvitra.ad.inland.core.SplashRequest;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * A splash ad: loads through the slot's bidding and waterfall sources, then shows the winner in
 * the app's container.
 */
public class EvvitraSplashAd {
    private static final String TAG = "EvvitraSplashAd";
    private final Context context;
    private final EvvitraSlotConfig slotConfig;
    private EvvitraSplashListener listener;
    private LoadAdSourceManager manager;
    private volatile boolean ready = false;

    public EvvitraSplashAd(Context context, EvvitraSlotConfig slotConfig) {
        this.context = context;
        this.slotConfig = slotConfig;
    }

    public void setEvvitraSplashListener(EvvitraSplashListener listener) {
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
            manager.loadSplash(new SplashRequest(listener));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(ViewGroup container) {
        if (manager == null || !ready) {
            LogEvvitra.e(TAG + " showAd: ad is not ready");
            return;
        }
        manager.showSplash(container);
    }

    public void notifyWinPrice() {
        if (manager != null) {
            manager.notifySplashWinPrice();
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
