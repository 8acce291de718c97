/*
 * Adapts an SDK splash ad object to the app's AbstractSplashAd contract. show2 hands the container
 * to the SDK, which draws the splash and reports events through a listener mapped onto base-class
 * callbacks. reportEvent and setCountDown pass bid loss and win prices to the SDK object, and
 * several lifecycle calls are forwarded to AdTouchHelper. Methods that use the SDK object return
 * early when it is null.
 */
package ad.qumeng.request;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qumeng.advlib.core.IMultiAdObject;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;
import app.ad.qumeng.QumengAdUtils;

public class QumengSplashAd extends AbstractSplashAd<IMultiAdObject> {

    public QumengSplashAd(IMultiAdObject nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        if (nativeAd == null) {
            return;
        }
        try {
            if(code == 2){
                nativeAd.lossNotice(price, "1001", QumengAdUtils.mapChannelName(winAd));
            }else if (code == 4){
                nativeAd.lossNotice(price, "1002", QumengAdUtils.mapChannelName(winAd));
            }else if (code == 0){
                nativeAd.lossNotice(price, "100", QumengAdUtils.mapChannelName(winAd));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void show2(ViewGroup adContain, SplashAdListener listener) {
        // super.show2 runs before the null check, so the base class receives the container and
        // listener even when there is no SDK object to show.
        super.show2(adContain, listener);
        if (nativeAd == null) {
            return;
        }
        // Time-over and skip both map to onAdClose, so callers cannot tell which one ended the
        // splash.
        nativeAd.showSplashView(adContain, new IMultiAdObject.SplashEventListener() {
            @Override
            public void onObShow() {
                onAdLoad();
            }

            @Override
            public void onObClicked() {
                onAdShow2();
            }

            @Override
            public void onObTimeOver() {
                onAdClose();
            }

            @Override
            public void onObSkip() {
                onAdClose();
            }
        });
    }

    // A loaded ad stays usable for 50 minutes.
    @Override
    public boolean isValid() {
        // The comparison is strict: an ad created at time T is valid through T+2,999,999 ms and
        // invalid from T+3,000,000.
        return System.currentTimeMillis() - createTime < 3000000;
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
    public void setCountDown(int price) {
        if (nativeAd == null) {
            return;
        }
        try {
            // Sends price to the SDK as the winning price; Throwables are caught and printed.
            nativeAd.winNotice(price);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startIntentAndFinish(Intent intent, Activity activity) {
        super.startIntentAndFinish(intent, activity);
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
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public int getShowCount() {
        return 0;
    }
}
