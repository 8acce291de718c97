/*
 * Wraps the SDK splash view as an AbstractSplashAd; SplashAdLoader passes a SplashView here, so it
 * is a PPSSplashView. Showing and attaching are left to the base class, and the bidding and
 * countdown hooks do nothing. notifyShow, notifyClick and stopCountDown forward this ad to
 * AdTouchHelper.
 */
package ad.huawei.splash;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.views.PPSSplashView;

import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class SplashAdObject extends AbstractSplashAd<PPSSplashView> {


    public SplashAdObject(PPSSplashView adRealObj, AdRequest adReq) {
        super(adRealObj, adReq);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void show2(ViewGroup skipView, SplashAdListener splashAdListener) {
        super.show2(skipView, splashAdListener);
    }

    /**
     * Valid for 10 seconds after createTime: an age of 9999 ms is valid and 10000 ms is not.
     */
    @Override
    public boolean isValid() {
        long current = System.currentTimeMillis();
        return (current - createTime) < (10 * 1000);
    }

    @Override
    public void attachView(View viewGroup) {
        super.attachView(viewGroup);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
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
    public int getShowCount() {
        return 0;
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void reportEvent(int highestLossPriceCents, int lossCode, String lossReason, BidResult biddingReportBean) {

    }

    @Override
    public void setCountDown(int countDown) {

    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }
}
