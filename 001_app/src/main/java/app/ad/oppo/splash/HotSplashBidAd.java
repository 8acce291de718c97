/*
 * Wraps an OPPO hot splash ad as an AbstractSplashAd so the shared splash flow can bid on it, show
 * it, track it and destroy it. Bidding outcomes become SDK rank win or rank loss notices. show2
 * lets the base class set up first and then shows the SDK ad in the container's activity. Show,
 * click and end events go through AdTouchHelper, and the ad counts as fresh for just under twenty
 * minutes after creation.
 */
package app.ad.oppo.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.ad.HotSplashAd;

import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class HotSplashBidAd extends AbstractSplashAd<HotSplashAd> {
    public HotSplashBidAd(HotSplashAd ad, AdRequest adSlot) {
        super(ad, adSlot);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public void reportEvent(int winEcpm, int resultType, String winAdPlatform, BidResult biddingReportBean) {
        if (nativeAd == null) {
            return;
        }
        // map the bidding result to the SDK's loss reason
        if (resultType == 2) {
            nativeAd.notifyRankLoss(2, "mob", winEcpm);
        } else if (resultType == 0) {
            nativeAd.notifyRankLoss(1, "mob", winEcpm);
        } else {
            nativeAd.notifyRankLoss(4, "mob", winEcpm);
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The SDK ad is destroyed before the base cleanup; a null ad skips only that step.
            nativeAd.destroyAd();
        }
        super.destroy();
    }

    @Override
    public boolean isValid() {
        // The bound is exclusive: an age of exactly 1,200,000 ms is already stale, while 1,199,999
        // ms is still valid.
        long currentTimeMillis = System.currentTimeMillis();
        long createTime = getAdObject().getCreateTime();
        //设置广告缓存时间为20分钟
        return currentTimeMillis - createTime < 1200000L;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public boolean isCountingDown() {
        // Reports no running countdown, unlike the reward wrapper.
        return false;
    }

    @Override
    public void setCountDown(int countdown) {
        if (nativeAd == null) {
            return;
        }
        // The given value is passed straight to notifyRankWin.
        nativeAd.notifyRankWin(countdown);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void show2(ViewGroup adContainer, SplashAdListener listener) {
        super.show2(adContainer, listener);
        if (nativeAd == null) {
            return;
        }
        // The container's context is cast to Activity, so show2 needs a container whose context is
        // an Activity or the cast throws ClassCastException; a null ad returns before the cast.
        nativeAd.showAd((Activity) adContainer.getContext());
    }
}
