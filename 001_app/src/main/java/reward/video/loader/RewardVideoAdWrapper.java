/*
 * Wraps a loaded PtgRewardVideoAd as a RewardAdObject so the app's reward flow can show it and
 * receive its events. loadReward first runs the base setup, then registers an interaction listener
 * that maps the SDK's show, bar-click, close, skip and reward-verify callbacks onto base-class
 * methods, and finally shows the video on the given activity. destroy releases the SDK ad before
 * the base cleanup, and after that loadReward does nothing. isValid limits use to fifty minutes
 * after creation.
 */
package reward.video.loader;

import android.app.Activity;
import android.view.View;

import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;

public class RewardVideoAdWrapper extends RewardAdObject<PtgRewardVideoAd> {
    public RewardVideoAdWrapper(PtgRewardVideoAd ad, AdRequest request) {
        super(ad, request);
    }

    @Override
    public void reportEvent(int eventType, int type, String adm, BidResult bidResultBean) {

    }

    @Override
    public void destroy() {
        // The field is nulled after destroying, so a second destroy or a later loadReward skips
        // the SDK ad.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.destroy();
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
    public void loadReward(Activity activity, final RewardListener listener) {
        super.loadReward(activity, listener);

        // Returns early after destroy has cleared the SDK ad, so no listener is set and nothing is
        // shown.
        if (nativeAd == null) return;
        // The listener must be set before showRewardVideoAd below, so that no callback from the
        // show is missed.
        nativeAd.setRewardAdInteractionListener(new PtgRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                RewardVideoAdWrapper.this.onAdLoad();
            }

            @Override
            public void onAdVideoBarClick() {
                RewardVideoAdWrapper.this.onAdShow2();
            }

            @Override
            public void onAdClose() {
                RewardVideoAdWrapper.this.onAdClose();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError(int code, String errorInfo) {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // The reward is notified only when the SDK reports it verified, and the amount and
                // name are ignored.
                if (rewardVerify) {
                    RewardVideoAdWrapper.this.notifyReward();
                }
            }

            // A skipped video ends the same way as a close, through onAdClose.
            @Override
            public void onSkippedVideo() {
                RewardVideoAdWrapper.this.onAdClose();
            }


        });
        nativeAd.showRewardVideoAd(activity);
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
    public int getShowCount() {
        return 0;
    }

    @Override
    public void setCountDown(int seconds) {
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public boolean isValid() {
        // The ad's age since createTime is checked against 50*60*1000 = 3,000,000 ms. An ad
        // created 49 minutes ago is still valid, and one created 51 minutes ago is not.
        return System.currentTimeMillis() - createTime < 50 * 60 * 1000;
    }
}
