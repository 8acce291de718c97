/*
 * Wraps a loaded SDK reward video so the app's reward-ad pipeline can check, show and settle bids
 * for it. RewardVideoLoader builds it and sets its ecpm before handing it on. loadReward then
 * starts the video, and reportEvent and setCountDown send the SDK's loss and win notices. Every
 * SDK call is skipped when nativeAd is null, and the view, show, click and countdown hooks pass
 * this object to AdTouchHelper.
 */
package ads.rewardvideo.provider;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.HashMap;
import java.util.Map;

import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;
import ads.gdt.GdtAdUtils;
import app.config.store.bidding.BidResult;
import zd.data.ClearAdConfigStore;

public class RewardVideoAd2 extends RewardAdObject<RewardVideoAD> {

    public RewardVideoAd2(RewardVideoAD nativeAd, AdRequest adSlot) {
        super(nativeAd,adSlot);
    }

    /**
     * Sends a bidding loss notice: code 2 maps to lossReason 10001 and any other code to 1, so a
     * code of 6 also reports 1 here. biddingReportBean must be non-null because its bidding field
     * is read to pick adnId.
     */
    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {

        if (nativeAd==null)
            return;

        Map<String, Object> data = new HashMap<>();
        data.put("winPrice",price);
        if (code == 2){
            data.put("lossReason", 10001);
        }else {
            data.put("lossReason", 1);
        }
        data.put("adnId", GdtAdUtils.getPlatformCode(winAd,biddingReportBean.bidding));
        nativeAd.sendLossNotification(data);

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void loadReward(Activity activity, RewardListener listener) {
        // The parent registers the listener first; the SDK video is then shown directly, so this
        // call displays the ad rather than fetching it.
        super.loadReward(activity,listener);
        if (nativeAd==null)
            return;

        nativeAd.showAD();
    }

    @Override
    public boolean isValid() {
        if (nativeAd==null)
            return false;

        // When old ads are to be cleared, an ad that is not from today is invalid whatever the SDK
        // reports.
        if (ClearAdConfigStore.isClearNotTodayAd()) {
            if (!isTodayAd()) {
                return false;
            }
        }

        return nativeAd.isValid();
    }

    @Override
    public int getSourceType() {
        return 0;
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
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void setCountDown(int price) {

        if (nativeAd==null)
            return;

        // reports the stored ecpm, not the passed price
        nativeAd.sendWinNotification(this.ecpm);
    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this,view);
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

}
