/*
 * Adapts a preloaded galtedor SplashAd to AbstractSplashAd so the splash flow can render it into a
 * container, check its age, release it and report bidding losses. GalteDorSplashLoader creates it
 * around an SDK object loaded with loadAdOnly, and show2 is the step that draws it. The SDK object
 * lives in the inherited nativeAd field, and each SDK call is guarded against null.
 */
package ad.partner.galtedor.splash;

import android.view.View;
import android.view.ViewGroup;

import com.galtedor.adsdk.splash.SplashAd;

import app.ad.request.AdRequest;
import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.config.store.bidding.BidResult;

/**
 * Wraps a galtedor SplashAd so the app's splash flow can show, expire and report it.
 */
public class GalteDorSplashAd extends AbstractSplashAd<SplashAd> {
    public GalteDorSplashAd(SplashAd nativeAd, AdRequest postId) {
        super(nativeAd, postId);
    }

    @Override
    public void show2(ViewGroup container, SplashAdListener listener) {
        // The base show2 runs first with the container and listener, and then the SDK renders into
        // that same container; when nativeAd is null, rendering is skipped.
        super.show2(container, listener);
        if(nativeAd == null)
            return;
        nativeAd.showAd(container);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // The ad stays valid for 1,200,000 ms (20 minutes) after createTime, and the check turns
        // false at exactly that age.
        return System.currentTimeMillis() - createTime < 20 * 60 * 1000;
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
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // The SDK splash is destroyed before the base class cleanup runs.
        if(nativeAd != null){
            nativeAd.destroy();
        }
        super.destroy();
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
    public void setCountDown(int i) {
        if (nativeAd != null)
            nativeAd.sendWinNotification(i);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void reportEvent(int wi, int status, String winAdUid, BidResult biddingReportBean) {
        if(nativeAd != null){
            // Loss code mapping: status 0 gives 1, status 2 or 4 gives 3, and any other status
            // gives 4. For example, reportEvent(wi, 1, ...) sends sendLossNotification(wi, 4).
            int statusCode = 4;
            if (status == 0) {
                statusCode = 1;
            } else if (status == 4 || status == 2) {
                statusCode = 3;
            }
            nativeAd.sendLossNotification(wi, statusCode);
        }
    }

}
