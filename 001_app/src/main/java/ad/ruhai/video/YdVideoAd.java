/*
 * Wraps a YdVideo as a RewardAdObject that shows the rewarded video, reports bid results and
 * passes view and show events to AdTouchHelper. The YdVideo is itself the nativeAd, so each SDK
 * call first checks it for null. loadReward shows the video only when the SDK reports it ready.
 * setCountDown uploads a won bid and reportEvent a lost one, both at the given price.
 */
package ad.ruhai.video;

import android.app.Activity;
import android.view.View;

import com.fl.saas.ydsdk.YdVideo;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;

public class YdVideoAd extends RewardAdObject<YdVideo> {

    public YdVideoAd(YdVideo nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        if (nativeAd == null)
            return;
        // Only the price is sent, with false as the win flag. code, winAd and biddingReportBean
        // are not uploaded.
        nativeAd.biddingResultUpload(false, price, 0);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The SDK video is destroyed before the base object, and nativeAd keeps its reference
            // afterwards.
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void loadReward(Activity activity, RewardListener listener) {
        super.loadReward(activity, listener);
        if (nativeAd == null)
            return;
        // When isReady is false, the call ends after the base loadReward without showing anything.
        if (nativeAd.isReady()) {
            nativeAd.show();
        }
    }

    @Override
    public boolean isValid() {
        // ads expire 20 minutes after loading
        return System.currentTimeMillis() - createTime < 1200000L;
    }

    @Override
    public void attachView(View view) {
        // Unlike the splash wrapper, which only calls the base, this passes the view to
        // AdTouchHelper.onAdViewClicked.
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
    public void setCountDown(int price) {
        if (nativeAd == null)
            return;
        // Reports a won bid, with true as the win flag, at the given price.
        nativeAd.biddingResultUpload(true, price, 0);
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
