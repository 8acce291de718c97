/*
 * Adapts a galtedor RewardVideoAd to RewardAdObject so the reward flow can show it, check its age,
 * release it and report bidding losses. The SDK object lives in the inherited nativeAd field, and
 * every SDK call here is guarded against null.
 */
package ad.partner.galtedor.reward;

import android.app.Activity;
import android.view.View;

import com.galtedor.adsdk.video.RewardVideoAd;

import app.ad.request.AdRequest;
import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.config.store.bidding.BidResult;

/**
 * Wraps a galtedor RewardVideoAd for the app's reward flow.
 */
public class GalteDorRewardAd extends RewardAdObject<RewardVideoAd> {
    public GalteDorRewardAd(RewardVideoAd nativeAd, AdRequest postId) {
        super(nativeAd, postId);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void loadReward(Activity activity, RewardListener listener) {
        // The base loadReward runs first with the listener, and then the SDK plays the video over
        // the given activity; when nativeAd is null, only the base step runs.
        super.loadReward(activity, listener);
        if(nativeAd != null){
            nativeAd.showAd(activity);
        }
    }

    @Override
    public boolean isValid() {
        // The ad stays valid for 20 * 60 * 1000 = 1,200,000 ms after createTime: at 1,199,999 ms
        // it is valid, and at 1,200,000 ms it is not.
        return System.currentTimeMillis() - createTime < 20 * 60 * 1000;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // The SDK object is destroyed before the base class cleanup runs.
        if(nativeAd != null){
            nativeAd.onDestroy();
        }
        super.destroy();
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
    public void setCountDown(int i) {
        if (nativeAd != null)
            nativeAd.sendWinNotification(i);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void reportEvent(int wi, int status, String winAdUid, BidResult biddingReportBean) {
        if(nativeAd != null){
            // Maps status to the SDK loss code: 0 gives 1, 2 or 4 gives 3, and any other value
            // gives 4. For example, status 3 sends sendLossNotification(wi, 4).
            int statusCode = 4;
            if (status == 0) {
                statusCode = 1;
            } else if (status == 4 || status == 2) {
                statusCode = 3;
            }
            nativeAd.sendLossNotification(wi, statusCode);
        }
    }

}
