package cn.evvitra.ad.inland.core.splash;

import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.core.EvvitraSlotAd;
import cn.evvitra.ad.inland.core.LoadAdSourceManager;
import cn.evvitra.ad.inland.core.SplashRequest;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * A splash ad: loads through the slot's bidding and waterfall sources, then shows the winner in
 * the app's container.
 */
public class EvvitraSplashAd extends EvvitraSlotAd<EvvitraSplashListener> {

    public EvvitraSplashAd(Context context, EvvitraSlotConfig slotConfig) {
        super("EvvitraSplashAd", context, slotConfig);
    }

    public void setEvvitraSplashListener(EvvitraSplashListener listener) {
        this.listener = listener;
    }

    @Override
    protected void load(LoadAdSourceManager manager) {
        manager.loadSplash(new SplashRequest(listener));
    }

    public void showAd(ViewGroup container) {
        LoadAdSourceManager winner = readyManager();
        if (winner != null) {
            winner.showSplash(container);
        }
    }

    public void notifyWinPrice() {
        if (manager != null) {
            manager.notifySplashWinPrice();
        }
    }
}
