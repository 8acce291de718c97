/*
 * Wraps an SDK splash ad as an AbstractSplashAd and keeps the YdSpread that loaded it for bid
 * reporting and teardown. show2 draws the ad into the given container and passes the Activity when
 * the container's context is one. setCountDown uploads a won bid and reportEvent a lost one, both
 * at the given price. Both do nothing while spread is null. destroy releases and clears spread, so
 * bid uploads made after it are skipped.
 */
package ad.ruhai.spread;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.ydsdk.YdSpread;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;

public class YdSpreadAd extends AbstractSplashAd<SpreadLoadListener.SpreadAd> {

    public YdSpread spread;

    public YdSpreadAd(SpreadLoadListener.SpreadAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        if (spread == null) {
            return;
        }
        // Only the price is sent, with false as the win flag. code, winAd and biddingReportBean
        // are not uploaded.
        spread.biddingResultUpload(false, price, 0);
    }

    public void setYdSpread(YdSpread spread) {
        this.spread = spread;
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void destroy() {
        if (spread != null) {
            spread.destroy();
            // Clearing the field makes a second destroy, or any later bid upload, do nothing.
            spread = null;
        }
        super.destroy();
    }

    @Override
    public void show2(ViewGroup group, SplashAdListener listener) {
        super.show2(group, listener);
        // The base show2 runs first, even when there is no SDK ad to show.
        if (nativeAd == null)
            return;
        // The Activity overload is used when the container lives in an Activity. Any other context
        // falls back to show(group).
        if (group.getContext() instanceof Activity) {
            nativeAd.show((Activity) group.getContext(), group);
        } else {
            nativeAd.show(group);
        }
    }

    @Override
    public boolean isValid() {
        // ads expire 20 minutes after loading
        return System.currentTimeMillis() - createTime < 1200000L;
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
    public void setCountDown(int price) {
        if (spread == null)
            return;
        // Reports a won bid, with true as the win flag, at the given price.
        spread.biddingResultUpload(true, price, 0);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    /**
     * The SDK reports no creative size, so width and height are both 0.
     */
    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public int getBehavior() {
        return 0;
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public boolean isDownload() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
