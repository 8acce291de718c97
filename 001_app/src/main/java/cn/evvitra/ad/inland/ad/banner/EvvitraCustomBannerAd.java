/*
 * Loads a banner ad through a fresh AdSourceLoader after checking its config, and forwards the
 * bidding listener and the win-price result to that loader. Call setEvvitraBannerListener before
 * loadAd, because the listener is handed to the loader only when loadAd creates it. Any Throwable
 * is caught and reported to the SDK manager instead of being thrown to the caller.
 */
package cn.evvitra.ad.inland.ad.banner;

import android.app.Activity;

import cn.evvitra.ad.inland.ad.AdConfigValidator;
import cn.evvitra.ad.inland.ad.AdErrorCode;
import cn.evvitra.ad.inland.ad.AdSourceLoader;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public class EvvitraCustomBannerAd {

    private Activity context;
    private EvvitraAdapterADConfig evvitraAdapterADConfig;
    private EvvitraBiddingListener evvitraBiddingListener;
    /**
     * This object owns the loader. It is null before the first load and after destroy, and it is
     * replaced on each successful loadAd.
     */
    private AdSourceLoader evvitraLoadAdSourceManager;

    public EvvitraCustomBannerAd(Activity context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        this.evvitraAdapterADConfig = evvitraAdapterADConfig;
        this.context = context;
    }

    //销毁对象
    public void destroy() {
        try {
            if (evvitraLoadAdSourceManager != null) {
                evvitraLoadAdSourceManager.destroy();
                evvitraLoadAdSourceManager = null;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    public void loadAd() {
        try {

            // A null config reports CONFIG_NULL to the listener and stops. With no listener set,
            // the failure is only logged.
            if (evvitraAdapterADConfig == null) {
                LogEvvitra.e("EvvitraCustomBannerAd loadAd: evvitraAdapterADConfig is null");
                if (evvitraBiddingListener != null) {
                    evvitraBiddingListener.onAdBiddingFailure(AdErrorCode.CONFIG_NULL.getCode(), AdErrorCode.CONFIG_NULL.getDesc());
                }
                return;
            }
            // The validator returns null when the config passes, and any returned code ends the
            // load before a loader is made.
            AdErrorCode adError = AdConfigValidator.checkConfig(evvitraAdapterADConfig);
            if (adError != null) {
                if (evvitraBiddingListener != null) {
                    evvitraBiddingListener.onAdBiddingFailure(adError.getCode(), adError.getDesc());
                }
                return;
            }
            //销毁对象
            if (evvitraLoadAdSourceManager != null) {
                evvitraLoadAdSourceManager.destroy();
                evvitraLoadAdSourceManager = null;
            }
            evvitraLoadAdSourceManager = new AdSourceLoader(context, evvitraAdapterADConfig);
            // A listener set after this point is not passed to the running loader.
            evvitraLoadAdSourceManager.setBiddingListener(evvitraBiddingListener);
            evvitraLoadAdSourceManager.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    public void notifyWinPrice(boolean success) {
        try {
            if (evvitraLoadAdSourceManager != null) {
                evvitraLoadAdSourceManager.notifyWinPrice(success);
            } else {
                // With no loader yet, the win-price call is reported to the listener as a
                // NOT_LOADED render failure.
                if (evvitraBiddingListener != null) {
                    evvitraBiddingListener.onAdRenderFailure(AdErrorCode.NOT_LOADED.getCode(), AdErrorCode.NOT_LOADED.getDesc());
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    public void setEvvitraBannerListener(EvvitraBiddingListener listener) {
        this.evvitraBiddingListener = listener;
    }
}
