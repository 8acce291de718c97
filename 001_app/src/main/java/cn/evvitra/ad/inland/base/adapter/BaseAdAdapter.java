package cn.evvitra.ad.inland.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingRewardVideoListener;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADSourceLoadListener;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

/**
 * One ad network behind the mediation. The mediation config names each source's adapter class;
 * an adapter overrides the formats its network serves, and the others fail at once as not
 * supported.
 */
public abstract class BaseAdAdapter {

    public abstract void initialize(Context context, EvvitraAdapterInitConfig initConfig, EvvitraMediaInitCallback callback);

    public abstract String getNetworkName();

    public void loadBannerAD(Activity activity, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        notSupported(listener);
    }

    public void loadInterstitialAD(Activity activity, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        notSupported(listener);
    }

    public void loadSplashAD(Context context, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        notSupported(listener);
    }

    public void loadFeedAD(Context context, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        notSupported(listener);
    }

    public void loadRewardVideoAD(Context context, EvvitraAdapterADConfig config, EvvitraBiddingRewardVideoListener listener) {
        if (listener != null) {
            listener.onAdBiddingFailure(EvvitraAdBaseError.AD_TYPE_NOT_SUPPORT.getErrorCode(),
                    getNetworkName() + " " + EvvitraAdBaseError.AD_TYPE_NOT_SUPPORT.getErrorMessage());
        }
    }

    public void loadNativeAD(Context context, EvvitraAdapterADConfig config, EvvitraNativeADSourceLoadListener listener) {
        if (listener != null) {
            listener.onAdLoadFailure(EvvitraAdBaseError.AD_TYPE_NOT_SUPPORT.getErrorCode(),
                    getNetworkName() + " " + EvvitraAdBaseError.AD_TYPE_NOT_SUPPORT.getErrorMessage());
        }
    }

    /**
     * The notify*WinPrice calls tell the network its ad won; isFirst says it was the first
     * source compared.
     */
    public abstract void notifyBannerWinPrice(boolean isFirst);

    public abstract void notifyInterstitialWinPrice(boolean isFirst);

    public abstract void notifySplashWinPrice(boolean isFirst);

    public abstract void notifyFeedWinPrice(boolean isFirst);

    public abstract void notifyRewardVideoWinPrice(boolean isFirst);

    public abstract void showInterstitialAD(Activity activity);

    public abstract void showSplashAD(ViewGroup container);

    public abstract void showRewardVideoAD(Activity activity);

    public abstract void destroy();

    private void notSupported(EvvitraBiddingListener listener) {
        if (listener != null) {
            listener.onAdBiddingFailure(EvvitraAdBaseError.AD_TYPE_NOT_SUPPORT.getErrorCode(),
                    getNetworkName() + " " + EvvitraAdBaseError.AD_TYPE_NOT_SUPPORT.getErrorMessage());
        }
    }
}
