/*
 * Wraps an SDK splash ad so the rest of the app can treat it as an AbstractSplashAd. show2 runs
 * the base logic, keeps the container and reports the win price. show, which SplashLoader calls
 * after rendering succeeds, marks the render as successful and then places the ad in that
 * container. The ad stays valid for three hours from createTime. destroy releases the SDK ad and
 * nulls it, which makes later show calls no-ops.
 */
package app.ad.splash3;

import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.core.splash.EvvitraSplashAd;

import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * Wraps a EvvitraSplashAd. nativeAd and createTime come from AbstractSplashAd.
 */
public class SplashAd2 extends AbstractSplashAd<EvvitraSplashAd> {
    private static final String TAG = "RSSplash";
    /**
     * Set only by show2, so show does nothing until show2 has supplied a container.
     */
    public ViewGroup container3;

    public SplashAd2(EvvitraSplashAd ad, AdRequest slot) {
        super(ad, slot);
    }

    public void show(){
        if (nativeAd == null || container3 == null) {
            return;
        }
        // The render success is recorded before the SDK is asked to display the ad.
        onRenderSuccess();

        nativeAd.showAd(container3);
    }

    @Override
    public boolean isValid() {
        // Three hours is 10,800,000 ms, so an ad created at t counts as valid until just before t
        // + 10,800,000.
        long period = 3 * 60 * 60 * 1000;
        return System.currentTimeMillis() - createTime < period;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Nulling it makes a later show or show2 return early instead of using a destroyed ad.
            nativeAd = null;
        }
        super.destroy();
    }

    @Override
    public void reportEvent(int event, int fail_code, String add_info, BidResult biddingReportBean) {

    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
    }


    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void show2(ViewGroup container, SplashAdListener listener) {
        super.show2(container, listener);
        // The container is stored even when nativeAd is null, but in that case the win price is
        // not reported.
        this.container3 = container;

        if (nativeAd == null) {
            return;
        }
        nativeAd.notifyWinPrice();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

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
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void setCountDown(int countDown) {

    }

}
