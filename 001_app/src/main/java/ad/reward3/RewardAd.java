/*
 * Wraps one Honor reward express ad and shows it as soon as loadReward is called. loadReward runs
 * the base setup, registers click and impression callbacks, then opens the ad in the given
 * activity. The SDK's reward and close events become notifyReward and onAdClose. The size getters
 * and countdown state return fixed values, and destroy releases the SDK ad before the base
 * clean-up.
 */
package ad.reward3;

import android.app.Activity;
import android.view.View;

import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardItem;
import com.hihonor.adsdk.base.callback.AdListener;

import ad.data.AdTouchHelper;
import ad.reward2.RewardListener;
import ad.reward2.RewardAdObject;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class RewardAd extends RewardAdObject<RewardExpressAd> {

    public RewardAd(RewardExpressAd data, AdRequest adSlot) {
        super(data, adSlot);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.release();
        }
        super.destroy();
    }

    @Override
    public void loadReward(Activity activity, RewardListener listener) {
        // Base setup runs before the SDK ad is touched.
        super.loadReward(activity, listener);
        if (nativeAd != null) {
            // The listener is set before show, so clicks and impressions during display reach
            // onAdShow2 and onAdLoad.
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    onAdShow2();
                }

                @Override
                public void onAdImpression() {
                    onAdLoad();
                }
            });
            // Nothing is shown when the ad is null. Open and video error events are ignored.
            nativeAd.show(activity, new RewardExpressAd.RewardAdStatusListener() {

                @Override
                public void onRewardAdOpened() {
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    notifyReward();
                }

                @Override
                public void onRewardAdClosed() {
                    onAdClose();
                }

                @Override
                public void onVideoError(int i) {

                }
            });
        }
    }

    @Override
    public boolean isValid() {
        // Valid for 3,000,000 ms (50 minutes) after createTime, the same window as the
        // picture-text ad.
        return System.currentTimeMillis() - createTime < 3000 * 1000L;
    }

    @Override
    public void reportEvent(int type, int win, String reason, BidResult biddingReportBean) {

    }

    @Override
    public void attachView(View v) {
        AdTouchHelper.onAdViewClicked(this, v);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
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
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void setCountDown(int time) {

    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
