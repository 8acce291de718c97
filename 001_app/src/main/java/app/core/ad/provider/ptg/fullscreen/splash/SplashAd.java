/*
 * Wraps a loaded SDK splash ad as an AbstractSplashAd and shows it in a caller-supplied ViewGroup
 * through show2. show2 runs the base show first. It then forwards SDK show to onAdLoad, click to
 * onAdShow2, and both time-over and skip to onAdClose, before asking the SDK to show the ad in the
 * root group. destroy releases the SDK ad once and clears it, so a later show2 stops after the
 * base call.
 */
package app.core.ad.provider.ptg.fullscreen.splash;

import android.view.ViewGroup;

import com.torvalia.adsdk.lib.interf.PtgSplashAd;

import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class SplashAd extends AbstractSplashAd<PtgSplashAd> {

    public SplashAd(PtgSplashAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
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
    public int getSourceType() {
        return 0;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public void setCountDown(int countDown) {

    }

    // a loaded ad stays usable for 50 minutes
    @Override
    public boolean isValid() {
        // The test is strictly less-than, so at exactly 3,000,000 ms of age the splash ad counts
        // as expired.
        return System.currentTimeMillis() - this.createTime < 3000000L ? true : false;
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void show2(ViewGroup rootViewGroup, SplashAdListener splashAdListener) {

        super.show2(rootViewGroup, splashAdListener);
        if (nativeAd == null) {
            return;
        }

        nativeAd.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
            @Override public void onAdShow() {
                onAdLoad();
            }

            @Override public void onAdClicked() {
                onAdShow2();
            }

            // The natural end of the splash and a user skip are not told apart: both close the ad
            // through onAdClose.
            @Override public void onAdTimeOver() {
                onAdClose();
            }

            @Override public void onAdSkip() {
                onAdClose();
            }
        });
        nativeAd.showAd(rootViewGroup);
    }

    @Override
    public void reportEvent(int reportType, int winDSP, String failMsg, BidResult biddingReportBean) {

    }
}
