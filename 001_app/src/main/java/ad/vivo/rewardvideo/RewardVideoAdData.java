/*
 * Wraps a vivo UnifiedVivoRewardVideoAd as a RewardAdObject. loadReward runs the base handling and
 * then shows the SDK ad on the given Activity. destroy releases the SDK ad before the base
 * cleanup. Bidding results use the same SDK win and loss notifications as the native wrapper. The
 * wrapper always reports that it is counting down, with source type 0 and show count 0.
 */
package ad.vivo.rewardvideo;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class RewardVideoAdData extends RewardAdObject<UnifiedVivoRewardVideoAd> {
    public RewardVideoAdData(UnifiedVivoRewardVideoAd rewardAd, AdRequest adSlot) {
        super(rewardAd, adSlot);
    }

    @Override
    public void reportEvent(int ecpm, int ranking, String ad, BidResult bean) {
        if (nativeAd == null) {
            return;
        }
        //loss
        if (ranking == 2) {
            // Ranking 2 becomes loss reason 2 and any other ranking reason 1, with the caller's
            // ecpm.
            nativeAd.sendLossNotification(2, ecpm);
        } else {
            nativeAd.sendLossNotification(1, ecpm);
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The SDK ad is destroyed before the base class cleans up.
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void loadReward(Activity context, RewardListener listener) {
        // The base class receives the listener before showAd starts the video, so SDK events that
        // follow can reach it.
        super.loadReward(context, listener);
        if (nativeAd != null) {
            nativeAd.showAd(context);
        }
    }

    @Override
    public boolean isValid() {
        // The window is fixed at 3,000,000 ms. An ad created at time t is valid until t +
        // 3,000,000, with no use of VivoAdUtils.getCacheDuration.
        return System.currentTimeMillis() - createTime < 3000000L;
    }

    @Override
    public void attachView(View attachView) {
        AdTouchHelper.onAdViewClicked(this, attachView);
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
    public int getSourceType() {
        return 0;
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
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
    public void setCountDown(int adShowTime) {
        if (nativeAd != null) {
            nativeAd.sendWinNotification(adShowTime);
        }
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }
}
