package cn.evvitra.ad.inland.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingRewardVideoListener;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;

// Stand-in for an ad network that the mediation config names: its placement id is the price it
// bids, "empty" bids nothing, "silent" never answers; it renders once told it won and reports the show's events.
public class LocalAdapter extends BaseAdAdapter {
    private EvvitraBiddingListener listener;
    private EvvitraBiddingRewardVideoListener rewardListener;

    @Override
    public void initialize(Context context, EvvitraAdapterInitConfig initConfig, EvvitraMediaInitCallback callback) {
        callback.onSuccess();
    }

    @Override
    public String getNetworkName() {
        return "local";
    }

    private void bid(EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        this.listener = listener;
        if ("silent".equals(config.getPlacementId())) {
            return;
        }
        if ("empty".equals(config.getPlacementId())) {
            listener.onAdBiddingFailure(40400, "no ad");
        } else {
            listener.onAdBiddingSuccess(Double.parseDouble(config.getPlacementId()));
        }
    }

    @Override
    public void loadInterstitialAD(Activity activity, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        bid(config, listener);
    }

    @Override
    public void loadSplashAD(Context context, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        bid(config, listener);
    }

    @Override
    public void loadRewardVideoAD(Context context, EvvitraAdapterADConfig config, EvvitraBiddingRewardVideoListener listener) {
        rewardListener = listener;
        if ("empty".equals(config.getPlacementId())) {
            listener.onAdBiddingFailure(40400, "no ad");
        } else {
            listener.onAdBiddingSuccess(Double.parseDouble(config.getPlacementId()));
        }
    }

    @Override
    public void notifyBannerWinPrice(boolean isFirst) {
    }

    @Override
    public void notifyInterstitialWinPrice(boolean isFirst) {
        listener.onAdRenderSuccess(null);
    }

    @Override
    public void notifySplashWinPrice(boolean isFirst) {
        listener.onAdRenderSuccess(null);
    }

    @Override
    public void notifyFeedWinPrice(boolean isFirst) {
    }

    @Override
    public void notifyRewardVideoWinPrice(boolean isFirst) {
        rewardListener.onAdRenderSuccess();
    }

    @Override
    public void showInterstitialAD(Activity activity) {
        listener.onAdExposure();
    }

    @Override
    public void showSplashAD(ViewGroup container) {
        container.addView(new View(container.getContext()));
        listener.onAdExposure();
    }

    @Override
    public void showRewardVideoAD(Activity activity) {
        rewardListener.onAdExposure();
        rewardListener.onAdVideoStart();
        rewardListener.onAdVideoPlayComplete();
        rewardListener.onAdReward();
        rewardListener.onAdClose();
    }

    @Override
    public void destroy() {
    }
}
