/*
 * Wraps a beizi SplashAd as an AbstractSplashAd so the app's splash flow can show, expire and
 * destroy it. Showing hands the container to the SDK after the base class runs, and destroy
 * cancels the SDK ad before the base cleanup. Most countdown and lifecycle hooks return fixed
 * answers or do nothing.
 */
package app.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.beizi.fusion.SplashAd;

import ad.base.view.AbstractCardItem;
import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import ad.manager2.AdManager;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class SplashAdWrapper extends AbstractSplashAd<SplashAd> {
    public SplashAdWrapper(SplashAd anyAd, AdRequest adSlot) {
        super(anyAd, adSlot);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    /**
     * Ignores price, code, winner and result; any bidding report just destroys this ad.
     */
    @Override
    public void reportEvent(int price, int code, String winAd, BidResult result) {
        destroy();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // The Throwable catch lets super.destroy run even if cancel fails. Cancel uses the card
        // view's context when one is attached, falling back to AdManager.getContext2().
        try {
        if (this.nativeAd != null) {
            Context context = AdManager.getContext2();
            AbstractCardItem cardItem = this.getAdView();
            if (cardItem != null) {
                Context view = cardItem.getContext();
                if (view != null) {
                    context = view;
                }
            }
            this.nativeAd.cancel(context);
        }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.destroy();
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // An ad stays valid for 20 * 60 * 1000 = 1,200,000 ms after the ad object's creation time,
        // so one created 19 minutes ago passes and one created 21 minutes ago does not.
        return System.currentTimeMillis() - getAdObject().getCreateTime() < 20 * 60 * 1000L;
    }

    @Override
    public void show2(ViewGroup group, SplashAdListener yyAdShowListener) {
        // The base show2 runs first, and the SDK show is skipped when nativeAd is null.
        super.show2(group, yyAdShowListener);
        if (this.nativeAd == null) {
            return;
        }
        this.nativeAd.show(group);
    }

    @Override
    public void attachView(View adContainer) {
        super.attachView(adContainer);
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
    public void startIntentAndFinish(Intent intent, Activity activity) {
        super.startIntentAndFinish(intent, activity);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    /**
     * Always reports counting down, and setCountDown below ignores its margin.
     */
    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void setCountDown(int margin) {

    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }
}
