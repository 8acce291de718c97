/*
 * Wraps a loaded reward video ad from the ad SDK as a RewardAdObject. This lets the app's reward
 * flow show the ad, receive its reward and close events, and report bidding results back to the
 * SDK. loadReward opens the ad and forwards the SDK's interaction callbacks to the inherited
 * hooks. reportEvent sends the loss reason and setCountDown sends the winning price, and destroy
 * releases the SDK ad. Every method that calls nativeAd checks it for null first.
 */
package ad.reward4;

import android.app.Activity;
import android.view.View;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.base.BaseAd;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;

public class RewardAd extends RewardAdObject<RewardVideoAd> {
    public RewardAd(RewardVideoAd nativeAd, AdRequest adContentItem) {
        super(nativeAd, adContentItem);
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
    public void reportEvent(int winPrice, int loseReason, String winBid, BidResult biddingReportBean) {
        // Without an SDK ad there is nothing to report, so the loss code is dropped.
        if (nativeAd == null) {
            return;
        }
        // map the bidding loss code to the SDK's loss reason
        BaseAd.LossReason lossReason;
        // Only codes 2, 0 and 4 have their own reason. For example, a code of 1 or 3 falls through
        // to the else branch and is sent as TYPE_OTHER.
        if (loseReason == 2) {
            lossReason = BaseAd.LossReason.TYPE_CACHE_EXPIRE;
        } else if (loseReason == 0) {
            lossReason = BaseAd.LossReason.TYPE_LOWER_LIMIT_PRICE;
        } else if (loseReason == 4) {
            lossReason = BaseAd.LossReason.TYPE_LOWER_OTHER_BIDDER_PRICE;
        } else {
            lossReason = BaseAd.LossReason.TYPE_OTHER;
        }
        nativeAd.loss(lossReason);
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void destroy() {
        // The SDK ad is released before the base class's destroy runs.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void loadReward(Activity activity, RewardListener rewardListener) {
        // The base class is called first, even when nativeAd is null and no ad is shown.
        super.loadReward(activity, rewardListener);
        if (nativeAd == null) {
            return;
        }
        // Shows the ad over the given activity and forwards the SDK's events. Presentation goes to
        // onAdLoad, reward to notifyReward, click to onAdShow2 and dismissal to onAdClose; the
        // other callbacks do nothing.
        nativeAd.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override
            public void onAdPresent() {
                onAdLoad();
            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onPicAdEnd() {

            }

            @Override
            public void onReward() {
                notifyReward();
            }

            @Override
            public void onAdClick() {
                onAdShow2();
            }

            @Override
            public void onAdDismissed() {
                onAdClose();
            }

            @Override
            public void onVideoSkip() {

            }

            @Override
            public void onAdFailed(String msg) {

            }
        });
    }

    /**
     * The check uses <=, so an ad exactly 1,800,000 ms old still counts as valid, and one a
     * millisecond older does not.
     */
    @Override
    public boolean isValid() {
        // the loaded ad stays valid for 30 minutes
        return System.currentTimeMillis() - createTime <= 1800000L;
    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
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

    /**
     * The price is sent to the SDK as the winning bid; when nativeAd is null this does nothing.
     */
    @Override
    public void setCountDown(int price) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.win(price);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }


}
