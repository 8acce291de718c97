/*
 * Adapts a WallNativeAd to the RewardAdObject reward flow. loadReward opens the wall and maps its
 * callbacks onto the base class: exposure to onAdLoad, click to onAdShow2, reward to notifyReward
 * and close to onAdClose. Validity follows the wrapped ad's isAvailable, and destroy releases the
 * wrapped ad before the base cleanup. Show, click and stop-count-down go to AdTouchHelper; the
 * other overrides return fixed values or do nothing.
 */
package app.wall.reward;

import android.app.Activity;
import android.view.View;

import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;
import adsdk.core.ad.platform.wall.feed.model.WallNativeAd;
import app.config.store.bidding.BidResult;

public class WallRewardAd extends RewardAdObject<WallNativeAd> {
    public WallRewardAd(WallNativeAd ad, AdRequest request) {
        super(ad, request);
    }

    @Override
    public void destroy() {
        // release drops the ad's manager, so isValid is false from then on.
        if (nativeAd != null) {
            nativeAd.release();
        }
        super.destroy();
    }

    @Override
    public void loadReward(Activity ctx, RewardListener rewardListener) {
        // The base class gets the listener first; the wall opens only when an ad is wrapped.
        super.loadReward(ctx, rewardListener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.showWall(ctx, new WallNativeAd.AdInteractionListener() {
            @Override
            public void onAdClick() {
                onAdShow2();
            }

            @Override
            public void onAdClose() {
                // Qualified to call this reward object's onAdClose, not the listener method of the
                // same name.
                WallRewardAd.this.onAdClose();
            }

            @Override
            public void onAdReward() {
                notifyReward();
            }

            @Override
            public void onAdExposed() {
                onAdLoad();
            }
        });
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }
        // False after the wall has been closed, because closing calls release and clears the
        // manager.
        return nativeAd.isAvailable();
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
    }

    @Override
    public int getShowCount() {
        return 0;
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
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void setCountDown(int countDown) {

    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void reportEvent(int cpm, int cpmPrice, String winNoticeUrl, BidResult biddingReportBean) {

    }
}
