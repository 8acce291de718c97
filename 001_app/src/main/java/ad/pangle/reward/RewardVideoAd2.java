/*
 * Wraps a loaded TTRewardVideoAd as a RewardAdObject so the app's reward flow can show it, settle
 * bidding on it and receive its playback events. loadReward registers an interaction listener on
 * the SDK ad and then shows it. The listener forwards show, bar click, close, video error and
 * verified reward events to the base-class hooks. Bidding results go back to the SDK through
 * setCountDown, which sends a win with the price, and reportEvent, which sends a loss with the
 * floor price. Touch-related notifications are handed to AdTouchHelper.
 */
package ad.pangle.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;

public class RewardVideoAd2 extends RewardAdObject<TTRewardVideoAd> {

    public RewardVideoAd2(TTRewardVideoAd nativeAd, AdRequest adRequest) {
        super(nativeAd, adRequest);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void reportEvent(int floorPrice,int winAdn, String adId, BidResult bidResult) {
        if(this.nativeAd!=null){
            // A winAdn of exactly 2 sends reason code "201". Any other value, 0 included, sends
            // "102". When no SDK ad is held, nothing is reported.
            if(winAdn == 2){
                this.nativeAd.loss((double) floorPrice, "201", CsjAdUtils.mapChannelCode(adId));
            }else{
                this.nativeAd.loss((double) floorPrice, "102", CsjAdUtils.mapChannelCode(adId));
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void loadReward(Activity activity, RewardListener listener) {
        // The base call runs before the null check, so it happens even when no SDK ad is held.
        super.loadReward(activity,listener);
        if(this.nativeAd == null)return;
        // The listener is registered before showRewardVideoAd, so it is in place when the SDK
        // starts emitting events for this show.
        this.nativeAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // The SDK's show event maps to onAdLoad, and a video bar click maps to onAdShow2,
                // in the hook names used here.
                RewardVideoAd2.this.onAdLoad();
            }

            @Override
            public void onAdVideoBarClick() {
                RewardVideoAd2.this.onAdShow2();
            }

            @Override
            public void onAdClose() {
                RewardVideoAd2.this.onAdClose();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                // Every video error is reported with code 0 and a fixed message, whatever the
                // SDK's cause.
                RewardVideoAd2.this.notifyVideoError(0,"onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount,String rewardName,int errorCode,String errorMsg) {
                // The reward is granted only when the SDK reports the reward as verified.
                if (rewardVerify) {
                    RewardVideoAd2.this.notifyReward();
                }
            }

            @Override
            public void onRewardArrived(boolean b, int i, Bundle bundle) {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        this.nativeAd.showRewardVideoAd(activity);
    }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis();
        // createTime is compared against the millisecond clock, so 3000000 is 50 minutes. An ad
        // created at t stays valid while now - t <= 3000000, so one that is exactly 50 minutes old
        // still passes.
        return now - createTime <= 3000000;
    }

    @Override
    public void attachView(final View adView) {
        AdTouchHelper.onAdViewClicked(this, adView);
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
        return true;
    }

    @Override
    public void setCountDown(int price) {
        if(this.nativeAd!=null){
            // The bid price arrives as an int and is widened to double for the SDK's win call.
            // Without an SDK ad the call does nothing.
            this.nativeAd.win((double) price);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }
}
