/*
 * Adapts a loaded interstitial ad from the ad SDK to the app's InsertAd model and holds the SDK
 * object as nativeAd. bindListener lets the base class attach the listener and then reports the
 * win price to the SDK, once per bind call while that object is present. View and touch hooks
 * forward to AdTouchHelper, and validity is limited by age measured from createTime.
 */
package ad.interstitial;

import android.app.Activity;
import android.view.View;

import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialAd;

import ad.data.AdTouchHelper;
import ad.insert.InsertAd;
import ad.insert.InsertAdListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * Interstitial wrapper around the Evvitra interstitial ad. It has no countdown or source data, so
 * those methods return 0 or false.
 */
public class InterstitialAd extends InsertAd<EvvitraInterstitialAd>
{

    public InterstitialAd(EvvitraInterstitialAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * Uses the same window as the feed ad: 10800000 = 3 × 60 × 60 × 1000 ms, so an ad 10,800,000
     * ms old is no longer valid.
     */
    @Override
    public boolean isValid() {
        // cached ads expire after three hours
        return System.currentTimeMillis() - createTime < 10800000L;
    }

    @Override
    public void bindListener(Activity activity, InsertAdListener listener) {
        // The base binding runs even with a null ad; the win price is reported only after it and
        // is sent again on every later bind.
        super.bindListener(activity, listener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.notifyWinPrice();
    }

    @Override
    public void attachView(View container) {
        AdTouchHelper.onAdViewClicked(this, container);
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
    public void pause() {

    }

    @Override
    public void resume() {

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
    public void setCountDown(int seconds) {

    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void stopCountDown() {
        // Forwards this ad to AdTouchHelper.onShowEnd, although isCountingDown here always returns
        // false.
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }


    @Override
    public void reportEvent(int eventCode, int extraReason, String winBlocker, BidResult biddingReportBean) {

    }

    @Override
    public void destroy() {
        // Only the base class release runs; the SDK interstitial object gets no separate destroy
        // call here.
        super.destroy();
    }
}
