package cn.evvitra.ad.inland.core.natives;

import android.content.Context;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.AdPlacementResolver;
import cn.evvitra.ad.inland.core.AdSourceListener;
import cn.evvitra.ad.inland.core.BaseAdSource;
import cn.evvitra.ad.inland.core.LoadAdSourceManager;
import cn.evvitra.ad.inland.core.NativeRequest;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * Native (feed) ads: each fetch loads the slot's bidding and waterfall sources and hands the
 * winning advert to the listener; the advert then carries its own view binding and release.
 */
public final class EvvitraNativeAd {

    private EvvitraNativeAd() {
    }

    public static void fetchFeedsAd(Context context, EvvitraSlotConfig slotConfig, EvvitraNativeADListener listener) {
        if (EvvitraSDkManager.getInstance().waitForConfig(() -> fetchFeedsAd(context, slotConfig, listener))) {
            return;
        }
        try {
            AdPlacementResolver resolver = new AdPlacementResolver(slotConfig);
            if (resolver.error != null) {
                if (listener != null) {
                    listener.onAdLoadFailure(resolver.error);
                }
                return;
            }
            final LoadAdSourceManager[] holder = new LoadAdSourceManager[1];
            holder[0] = new LoadAdSourceManager(context, new AdSourceListener() {
                @Override
                public void onFinalAdSource(BaseAdSource finalAdSource, double price) {
                    // the winner's advert now belongs to the app, which releases it
                    LogEvvitra.e("EvvitraNativeAd fetchFeedsAd final price=" + price);
                }

                @Override
                public void onNoAdSource() {
                    holder[0].release();
                }
            }, resolver.placement);
            holder[0].setSlotConfig(slotConfig);
            holder[0].loadNative(new NativeRequest(listener));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
