/*
 * Wraps an OPPO SDK reward video ad as a RewardAdObject so the shared reward flow can bid on it,
 * show it, track it and destroy it. Bidding outcomes go to the SDK as rank win or rank loss
 * notices. The ad is shown when loadReward is called, and show, click and end events are routed
 * through AdTouchHelper. The wrapper counts as fresh for twenty minutes after its ad object was
 * created.
 */
package app.ad.oppo.reward;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class RewardVideoBidAd extends RewardAdObject<RewardVideoAd> {
    public RewardVideoBidAd(RewardVideoAd ad, AdRequest adSlot) {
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
        // The SDK ad is destroyed before the base cleanup runs; a null ad skips only the SDK step.
        if (nativeAd != null) {
            nativeAd.destroyAd();
        }
        super.destroy();
    }

    @Override
    public void loadReward(Activity activity, RewardListener rewardListener) {
        // The base class receives the activity and listener first, and showAd runs only when a
        // wrapped ad exists.
        super.loadReward(activity, rewardListener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.showAd();
    }

    @Override
    public boolean isValid() {
        // The bound is inclusive. For example, an ad created at 1,000,000 ms and checked at
        // 2,200,000 ms has an age of exactly 1,200,000 ms and still counts as valid.
        long currentTimeMillis = System.currentTimeMillis();
        long createTime = getAdObject().getCreateTime();
        //设置广告缓存时间为20分钟
        return currentTimeMillis - createTime <= 1200000L;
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
    public boolean isCountingDown() {
        // Always reports a running countdown, unlike the hot splash wrapper.
        return true;
    }

    @Override
    public void setCountDown(int countdown) {
        if (nativeAd != null) {
            // The value passed in is forwarded unchanged as the SDK's rank-win argument.
            nativeAd.notifyRankWin(countdown);
        }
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
}
