// Stand-in for Tanx's served ads: one plain ad per request for the slot's pid, as feed, reward or splash.
package com.alimm.tanx.core.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.RewardPortraitActivity;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;

import java.util.HashMap;

import stubs.common.PlainSplash;
import stubs.common.PlainViews;

class TanxAdImpl implements ITanxFeedAd, ITanxRewardExpressAd, ITanxRewardVideoAd, ITanxSplashExpressAd {
    private final Context context;
    private final String title;
    private final BidInfo bidInfo;
    private TanxBiddingInfo biddingInfo = new TanxBiddingInfo();
    private OnRewardAdListener rewardListener;
    private OnSplashAdListener splashListener;
    private View splashView;
    private boolean destroyed;

    TanxAdImpl(Context context, String pid) {
        this.context = context;
        this.title = "Tanx ad " + pid;
        this.bidInfo = new BidInfo(0L, 0, 0, new CreativeItem(title, "", "", 0, 0));
    }

    @Override
    public BidInfo getBidInfo() {
        return bidInfo;
    }

    @Override
    public TanxBiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    @Override
    public void setBiddingResult(TanxBiddingInfo info) {
        biddingInfo = info;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public int getAdType() {
        return 10;
    }

    @Override
    public void bindView(TanxAdView adView, final OnFeedAdListener listener) {
        PlainViews.postWhenAttached(adView, () -> {
            if (!destroyed) {
                listener.onAdShow();
            }
        });
        adView.setOnClickListener(v -> {
            if (!destroyed) {
                listener.onAdClicked();
            }
        });
    }

    @Override
    public void setOnRewardAdListener(OnRewardAdListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showAd(Activity activity, VideoParam param) {
        if (destroyed) {
            return;
        }
        RewardPortraitActivity.start(activity != null ? activity : context, title, new RewardPortraitActivity.Callback() {
            @Override
            public void onShow() {
                if (rewardListener != null) {
                    rewardListener.onAdShow(TanxAdImpl.this);
                }
            }

            @Override
            public void onClick(TanxAdView view) {
                if (rewardListener != null) {
                    rewardListener.onAdClicked(view, TanxAdImpl.this);
                }
            }

            @Override
            public void onClose() {
                if (rewardListener != null) {
                    rewardListener.onVideoComplete();
                    rewardListener.onRewardArrived(true, 1, new HashMap<String, Object>());
                    rewardListener.onAdClose();
                }
            }
        });
    }

    @Override
    public View getAdView() {
        if (splashView == null) {
            TanxAdView root = new TanxAdView(context);
            PlainSplash.fill(root, title, "Skip", v -> {
                if (splashListener != null) {
                    splashListener.onAdClicked();
                }
            }, v -> finishSplash(true));
            PlainViews.onAttach(root, () -> {
                if (splashListener != null) {
                    splashListener.onAdRender(TanxAdImpl.this);
                    splashListener.onAdShow();
                }
                new Handler(Looper.getMainLooper()).postDelayed(() -> finishSplash(false), 5000L);
            });
            splashView = root;
        }
        return splashView;
    }

    private void finishSplash(boolean skipped) {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (splashListener != null) {
            if (skipped) {
                splashListener.onAdClosed();
            } else {
                splashListener.onAdFinish();
            }
        }
    }

    @Override
    public void setOnSplashAdListener(OnSplashAdListener listener) {
        splashListener = listener;
    }
}
