/*
 * Wraps an SDK RewardedVideoAd as a RewardAdObject for the shared reward flow. RewardedVideoLoader
 * creates it and sets its price and ecpm. loadReward shows the video, and bidding ends in either
 * setCountDown or reportEvent. The touch and show hooks pass the ad to AdTouchHelper in the same
 * way as the native wrapper.
 */
package app.ad.huichuan.rewardvideo;

import android.app.Activity;
import android.view.View;

import com.noah.api.RewardedVideoAd;
import com.evveza.ad.partner.huichuan.HCUtils;

import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;
import ad.manager2.AdManager;

public class HuichuanRewardedVideoAd extends RewardAdObject<RewardedVideoAd> {

    /**
     * Holds the second-price result from setCountDown; it is 0 until then and is returned by
     * getEcpmStatus.
     */
    public int settlePrice;

    public HuichuanRewardedVideoAd(RewardedVideoAd ad, AdRequest slotId) {
        super(ad, slotId);
    }

    /**
     * Loss report: sends the winning price plus the HCUtils.getLossReason mapping; admId and the
     * BidResult are not used.
     */
    @Override
    public void reportEvent(int winPrice, int lossReason, String admId, BidResult biddingReportBean) {
        if (nativeAd != null) {
            nativeAd.sendLossNotification(winPrice, HCUtils.getLossReason(lossReason));
        }
    }

    @Override
    public boolean isInvalidated() {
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
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    /**
     * The base class receives the listener first; the SDK video is then shown at once, and nothing
     * is shown when the ad is null.
     */
    @Override
    public void loadReward(Activity activity, RewardListener rewardListener) {
        super.loadReward(activity, rewardListener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.show();
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    /**
     * A null ad counts as invalid; otherwise the SDK decides.
     */
    @Override
    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isValid();
    }

    @Override
    public void attachView(View adContainerView) {
        AdTouchHelper.onAdViewClicked(this, adContainerView);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    /**
     * Uses the same settlement as the native wrapper: settlePrice comes from
     * HCUtils.calculateSecondPrice, and the SDK is told settlePrice + 1, so 84 becomes 85.
     */
    @Override
    public void setCountDown(int secondPrice) {
        settlePrice = HCUtils.calculateSecondPrice(getEcpm(), getExtra().adPrice, secondPrice, getAdProviderName());
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String info = "开始汇川二价处理 " +
                    "汇川报价：" + getExtra().adPrice +
                    " 汇川真实价格: " + getEcpm() +
                    " 排名第二价格: " + secondPrice +
                    " 结算价格：" + settlePrice;
        }
        if (nativeAd != null) {
            nativeAd.sendWinNotification(settlePrice + 1);
        }
    }

    @Override
    public int getEcpmStatus() {
        return settlePrice;
    }

    /**
     * Always returns true for rewarded video, whatever the SDK ad.
     */
    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

}
