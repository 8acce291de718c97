/*
 * Wraps the vivo splash view and its UnifiedVivoSplashAd for the app's splash pipeline.
 * VivoSplashLoader builds it in onAdReady and links the SDK object through setVivoAd. After that,
 * bidding outcomes reach the SDK through reportEvent and setCountDown, show2 places the view in a
 * container, and destroy releases the SDK ad. Show, click and stop hooks forward to AdTouchHelper.
 */
package ad.vivo.splash;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;

public class VivoSplashAd extends AbstractSplashAd<View> {

    /**
     * This field is null until setVivoAd runs and null again after destroy. reportEvent and
     * setCountDown do nothing while it is null.
     */
    public UnifiedVivoSplashAd vivoAd;

    public VivoSplashAd(View view, AdRequest adRequest) {
        super(view, adRequest);
    }

    @Override
    public void reportEvent(int price, int reason, String winAd, BidResult bid) {
        if (null == vivoAd) {
            return;
        }
        // Reason 2 maps to loss code 2 and any other reason to code 1, with the price passed
        // through. For example, reason 3 with price 500 sends (1, 500).
        if (reason == 2) {
            vivoAd.sendLossNotification(2, price);
        } else {
            vivoAd.sendLossNotification(1, price);
        }
    }

    public void setVivoAd(UnifiedVivoSplashAd vivoAd) {
        this.vivoAd = vivoAd;
    }

    @Override
    public void destroy() {
        if (vivoAd != null) {
            vivoAd.destroy();
            vivoAd = null;
        }
        super.destroy();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show2(ViewGroup container, SplashAdListener adListener) {
        super.show2(container, adListener);
        if (this.nativeAd != null) {
            container.addView(this.nativeAd);
        }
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
        if (null == vivoAd) {
            return;
        }
        vivoAd.sendWinNotification(price);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public boolean isCountingDown() {
        return true;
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
    public boolean isValid() {
        long time = System.currentTimeMillis();
        // The ad stays valid for 3,000,000 ms (50 minutes) after createTime, so one created at t=0
        // turns invalid at t=3,000,000.
        return time - createTime < 3000000L;
    }
}
