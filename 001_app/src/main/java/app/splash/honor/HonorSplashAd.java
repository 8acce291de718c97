/*
 * Wraps an Honor SDK SplashExpressAd as the app's splash ad. show2 places the SDK's express view
 * into a container, destroy releases the SDK object, and isValid limits how long a loaded ad may
 * be used. SDK impression, skip and click callbacks reach the base class hooks through an
 * AdListener that show2 sets. The bidding report, notify, countdown and pause/resume hooks have
 * empty bodies, and the count getters return fixed values.
 */
package app.splash.honor;

import android.view.View;
import android.view.ViewGroup;

import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;

import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class HonorSplashAd extends AbstractSplashAd<SplashExpressAd> {

    public HonorSplashAd(SplashExpressAd splashAd, final AdRequest adContentItem) {
        super(splashAd, adContentItem);
    }

    @Override
    public void destroy() {
        // The SDK object is released before the base teardown, and the null check covers a wrapper
        // with no SDK object.
        if (nativeAd != null) {
            nativeAd.release();
        }
        super.destroy();
    }

    @Override
    public void show2(ViewGroup rootViewGroup, SplashAdListener listener) {
        // The base show2 runs first. The SDK view is added only when both the wrapped ad and its
        // express view are non-null; otherwise the container is unchanged and no listener is set.
        super.show2(rootViewGroup, listener);
        if (nativeAd != null) {
            View adView = nativeAd.getExpressAdView();
            if (adView != null) {
                nativeAd.setAdListener(new AdListener() {
                    /**
                     * 广告展示结果回调。
                     * 开发者可以在此回调函数中进行展示计数等相关操作。
                     */
                    @Override
                    public void onAdImpression() {
                        HonorSplashAd.this.onAdLoad();
                    }

                    /**
                     * 广告的跳过回调。
                     * 开发者可以在此回调函数中执行广告跳过逻辑处理。
                     */
                    @Override
                    public void onAdSkip(int countdown) {
                        HonorSplashAd.this.onAdClose();
                    }

                    /**
                     * 广告点击回调。
                     * 开发者可以在这里进行点击统计的逻辑操作。
                     */
                    @Override
                    public void onAdClicked() {
                        HonorSplashAd.this.onAdShow2();
                    }
                });
                // The listener is attached before the express view is added to rootViewGroup.
                rootViewGroup.addView(adView);
            }
        }
    }

    @Override
    public boolean isValid() {
        // createTime comes from the base class. 3,000,000 ms is 50 minutes, so an ad created 49
        // minutes ago is valid and one created 50 minutes ago is not.
        return System.currentTimeMillis() - createTime < 3000000L;
    }

    @Override
    public void reportEvent(int eventType, int price, String winAd, BidResult biddingReportBean) {

    }

    @Override
    public void notifyShow() {

    }

    @Override
    public void notifyClick() {

    }

    @Override
    public void setCountDown(int time) {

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
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void stopCountDown() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
