/*
 * Wraps a loaded interstitial as an insert ad. Its main job beyond the banner-style wrapper is
 * showing the ad when a listener is bound: the request's way value picks a full-screen or an
 * ordinary show. A lost bid is reported through reportEvent and a won bid through setCountDown.
 * Validity combines the today-only config rule with the SDK's own check.
 */
package app.ad.interstitial;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;
import java.util.Map;

import ad.data.AdTouchHelper;
import ad.insert.InsertAd;
import ad.insert.InsertAdListener;
import app.ad.request.AdRequest;
import ads.gdt.GdtAdUtils;
import app.config.store.bidding.BidResult;
import zd.data.ClearAdConfigStore;

public class InterstitialAd extends InsertAd<UnifiedInterstitialAD> {

    public InterstitialAd(UnifiedInterstitialAD nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    /***
     * 上报竞败结果
     *
     * @param price 竞价胜利方价格
     */
    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        // Without an SDK ad there is nothing to notify, so the loss report is dropped.
        if (nativeAd == null) {
            return;
        }
        Map<String, Object> winnerNotificationInfo = new HashMap<>();
        winnerNotificationInfo.put("winPrice", price);
        // Code 2 becomes loss reason 10001 and any other code 1; for example, code 0 yields 1.
        if (code == 2) {
            winnerNotificationInfo.put("lossReason", 10001);
        } else {
            winnerNotificationInfo.put("lossReason", 1);
        }
        winnerNotificationInfo.put("adnId", GdtAdUtils.getPlatformCode(winAd, biddingReportBean.bidding));
        nativeAd.sendLossNotification(winnerNotificationInfo);
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before the base class cleans up.
        if (nativeAd != null)
            nativeAd.destroy();
        super.destroy();
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) return false;
        // An ad not from today fails when the clear-old-ads config is on, even if the SDK still
        // reports it valid.
        if (ClearAdConfigStore.isClearNotTodayAd() && !isTodayAd()) {
            return false;
        }
        if (!nativeAd.isValid()) {
            return false;
        }

        return true;
    }

    @Override
    public void bindListener(Activity activity, InsertAdListener adListener) {
        // The listener is registered through the base class before showing, so callbacks raised by
        // the show can reach it.
        super.bindListener(activity, adListener);
        if (nativeAd == null) {
            return;
        }

        // 2 为全屏展示方式
        if (getAdObject().getAdSlot().way == 2) {
            // This matches the loader, which also loads full screen for way 2, so load and show
            // use the same mode.
            nativeAd.showFullScreenAD(activity);
        } else {
            nativeAd.show(activity);
        }
    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void attachView(View relativeTag) {
        AdTouchHelper.onAdViewClicked(this, relativeTag);
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    /***
     * 上报竞胜结果
     */
    @Override
    public void setCountDown(int price) {
        if (nativeAd == null) {
            return;
        }
        // The win is sent with the stored ecpm, set by the loader from getECPM at render success.
        nativeAd.sendWinNotification(ecpm);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }
}
