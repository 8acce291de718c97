/*
 * Wraps a CSJSplashAd as an AbstractSplashAd so the app's splash flow can show it and settle
 * bidding on it. show2 first calls the base class, then adds the SDK's splash view to the given
 * container. It also binds a click-eye listener and registers the ad with the
 * SplashClickEyeManager singleton. SDK show, click and close events are forwarded to the
 * base-class hooks. The manager's support flag is shared state: the ready-to-show callback sets
 * it, and the click handler reads it to decide whether to send a click trace. Bidding win and loss
 * reporting is the same as in the reward wrapper.
 */
package ad.pangle.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.util.HashMap;

import app.config.store.bidding.BidResult;
import ad.manager2.AdManager;
import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;
import app.ad.splash.clickeye.SplashClickEyeManager;

public class SplashAd2 extends AbstractSplashAd<CSJSplashAd> {

    public SplashAd2(CSJSplashAd mSplashAd, AdRequest adRequest) {
        super(mSplashAd, adRequest);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void reportEvent(int floorPrice, int winAdn,String adId, BidResult bidResult) {
        if(this.nativeAd!=null){
            // A winAdn of exactly 2 sends reason code "201", and every other value sends "102".
            // Without an SDK ad nothing is reported.
            if(winAdn == 2){
                this.nativeAd.loss((double) floorPrice, "201", CsjAdUtils.mapChannelCode(adId));
            }else{
                this.nativeAd.loss((double) floorPrice, "102", CsjAdUtils.mapChannelCode(adId));
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis();
        // The limit is 50 minutes in milliseconds and uses strict <, so an ad exactly 3000000 ms
        // old is already invalid.
        return now - createTime < 3000000;
    }

    @Override
    public void attachView(final View adView) {
        super.attachView(adView);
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
    public boolean isCountingDown() {
        // Always false here, while the reward wrapper always returns true.
        return false;
    }

    @Override
    public void setCountDown(int price) {
        if(this.nativeAd!=null){
            // The int price is widened to double for the SDK's win call. The call is skipped when
            // no SDK ad is held.
            this.nativeAd.win((double) price);
        }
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
    public void startIntentAndFinish(Intent intent, Activity activity) {
        super.startIntentAndFinish(intent, activity);
    }

    /**
     * Does nothing unless both the ad and its view are non-null. The listener is attached before
     * the ad, the view and the activity's decor view are handed to the manager.
     */
    private void bindEyeView(final Activity activity, final CSJSplashAd ad, final View adView) {
        if (ad != null && adView != null) {
            ad.setSplashClickEyeListener(new CSJSplashAd.SplashClickEyeListener() {
                @Override
                public void onSplashClickEyeClose() {

                }

                @Override
                public void onSplashClickEyeClick() {

                }

                @Override
                public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
                    // Once the SDK reports the click-eye view ready, the manager's flag is set.
                    // From then on, splash clicks also send the "46-1-2" trace. A show trace
                    // tagged with cp "tt" is sent here.
                    SplashClickEyeManager.getInstance().setSupportSplashClickEye(true);
                    HashMap<String, String> ext = new HashMap<>();
                    ext.put("cp","tt");
                    AdManager.reportAdTrace("46-1-1", "show",0,"",ext);
                }
            });
            // The manager receives the ad whether or not the ready callback ever fires.
            SplashClickEyeManager.getInstance().setSplashAd(ad, adView, activity.getWindow().getDecorView());
        }
    }

    @Override
    public void show2(final ViewGroup adShowView, final SplashAdListener adListener) {
        // The base call runs first. If no SDK ad or no splash view exists, the method returns with
        // nothing added to the container and no listener set.
        super.show2(adShowView, adListener);
        if(this.nativeAd == null)return;
        final View splashView = this.nativeAd.getSplashView();
        if(splashView == null)return;
        // The container's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity)adShowView.getContext();
        bindEyeView(activity,this.nativeAd, splashView);
        adShowView.addView(splashView);
        this.nativeAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                SplashAd2.this.onAdLoad();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                SplashAd2.this.onAdShow2();
                // The click trace is sent only after the manager's support flag is true, for
                // example after onSplashClickEyeReadyToShow.
                if(SplashClickEyeManager.getInstance().isSupportSplashClickEye()){
                    HashMap<String, String> ext = new HashMap<>();
                    ext.put("cp","tt");
                    AdManager.reportAdTrace("46-1-2", "click",0,"",ext);
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // closeType is ignored, so every kind of close maps to onAdClose.
                SplashAd2.this.onAdClose();
            }
        });

    }


}
