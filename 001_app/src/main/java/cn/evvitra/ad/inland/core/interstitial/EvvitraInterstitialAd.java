package cn.evvitra.ad.inland.core.interstitial;

import android.app.Activity;

import cn.evvitra.ad.inland.core.EvvitraSlotAd;
import cn.evvitra.ad.inland.core.InterstitialRequest;
import cn.evvitra.ad.inland.core.LoadAdSourceManager;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * An interstitial ad: loads through the slot's bidding and waterfall sources, then shows the
 * winner.
 */
public class EvvitraInterstitialAd extends EvvitraSlotAd<EvvitraInterstitialListener> {
    private final Activity activity;

    public EvvitraInterstitialAd(Activity activity, EvvitraSlotConfig slotConfig) {
        super("EvvitraInterstitialAd", activity, slotConfig);
        this.activity = activity;
    }

    public void setEvvitraInterstitialListener(EvvitraInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void load(LoadAdSourceManager manager) {
        manager.loadInterstitial(new InterstitialRequest(listener));
    }

    public void showAd() {
        LoadAdSourceManager winner = readyManager();
        if (winner != null) {
            winner.showInterstitial(activity);
        }
    }

    public void notifyWinPrice() {
        if (manager != null) {
            manager.notifyInterstitialWinPrice();
        }
    }
}
