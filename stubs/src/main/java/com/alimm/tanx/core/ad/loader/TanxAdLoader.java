// Stand-in for Tanx's loaders: answer on the main thread with plain ads, or an error for an empty pid.
package com.alimm.tanx.core.ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alimm.tanx.core.ad.ad.base.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.ArrayList;
import java.util.List;

public class TanxAdLoader implements ITanxRequestLoader, ITanxAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public TanxAdLoader(Context context) {
        this.context = context;
    }

    private TanxError check(TanxAdSlot slot) {
        if (slot == null || slot.getPid() == null || slot.getPid().isEmpty()) {
            return new TanxError(TanxError.ERROR_PID_EMPTY, "pid is empty");
        }
        return null;
    }

    private List<TanxAdImpl> make(TanxAdSlot slot) {
        List<TanxAdImpl> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(new TanxAdImpl(context, slot.getPid()));
        }
        return ads;
    }

    @Override
    public void request(final TanxAdSlot slot, final ITanxRequestListener<ITanxFeedAd> listener) {
        handler.post(() -> {
            TanxError error = check(slot);
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onSuccess(new ArrayList<ITanxFeedAd>(make(slot)));
            }
        });
    }

    @Override
    public void loadSplashAd(final TanxAdSlot slot, final OnAdLoadListener<ITanxSplashExpressAd> listener, long timeout) {
        handler.post(() -> {
            TanxError error = check(slot);
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onLoaded(new ArrayList<ITanxSplashExpressAd>(make(slot)));
            }
        });
    }

    @Override
    public void loadRewardAd(final TanxAdSlot slot, final OnRewardAdLoadListener<ITanxRewardExpressAd> listener, long timeout) {
        handler.post(() -> {
            TanxError error = check(slot);
            if (error != null) {
                listener.onError(error);
                return;
            }
            List<ITanxRewardExpressAd> ads = new ArrayList<ITanxRewardExpressAd>(make(slot));
            listener.onLoaded(ads);
            for (ITanxRewardExpressAd ad : ads) {
                listener.onRewardVideoCached(ad);
            }
        });
    }

    @Override
    public <T extends ITanxAd> void biddingResult(List<T> ads, OnBiddingListener<T> listener) {
        if (listener != null) {
            listener.onResult(ads);
        }
    }
}
