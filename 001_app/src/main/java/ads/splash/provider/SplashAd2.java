/*
 * Wraps an SDK splash ad for the app's splash pipeline: showing it in a container, checking
 * validity and settling bids. SplashLoader builds it, sets its ecpm and calls reportEvent when no
 * ad is filled. show2 renders the ad full screen or in the standard way and may attach a
 * download-confirm listener. Win and loss notices go straight to the SDK, and most lifecycle hooks
 * return constants or forward to AdTouchHelper.
 */
package ads.splash.provider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

import java.util.HashMap;
import java.util.Map;

import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import app.core.ad.base.data.splash.SplashAdControl;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;
import ads.gdt.GdtAdUtils;
import app.core.ad.platform.gdt.confirm.DownloadConfirm;
import app.config.store.bidding.BidResult;
import zd.data.ClearAdConfigStore;

public class SplashAd2 extends AbstractSplashAd<SplashAD> implements SplashAdControl {


    public SplashAd2(SplashAD nativeAd, AdRequest adSlot) {
        super(nativeAd,adSlot);
    }

    /**
     * Maps the caller's code to the SDK lossReason: 2 gives 10001, 6 gives 2, and anything else
     * gives 1. For example, SplashLoader's no-fill path passes 6 and so reports 2.
     * biddingReportBean must be non-null.
     */
    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {

        if (nativeAd==null)
            return;

        Map<String, Object> data = new HashMap<>();
        data.put("winPrice",price);
        if (code == 2){
            data.put("lossReason", 10001);
        } else if (code == 6) {
            data.put("lossReason", 2);
        } else {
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
    public void show2(ViewGroup group, SplashAdListener listener) {
        // The parent prepares the container and listener before the SDK draws into group.
        super.show2(group, listener);
        if (nativeAd == null){
            return;
        }

        // Layout 101 selects the SDK's full-screen splash; every other layout uses the standard
        // show.
        if (getLayout() == 101) {
            nativeAd.showFullScreenAd(group);
        } else {
            nativeAd.showAd(group);
        }

        // The download-confirm listener is attached only after the ad is shown, and only when the
        // SDK is enabled for this slot and its content asks for confirmation.
        if (getAdSlot().sdkEnabled) {
            if (getAdSlot().adContentItem.isDownloadConfirm()) {
                nativeAd.setDownloadConfirmListener(DownloadConfirm.LISTENER);
            }
        }

    }


    @Override
    public boolean isValid() {

        if (nativeAd==null)
            return false;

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
    public void startIntentAndFinish(Intent intent, Activity activity) {
        super.startIntentAndFinish(intent,activity);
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

    /**
     * Here the price argument itself is sent as the winning price, whereas the reward wrapper
     * sends its stored ecpm.
     */
    @Override
    public void setCountDown(int price) {

        if (nativeAd==null)
            return;

        nativeAd.sendWinNotification(price);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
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
