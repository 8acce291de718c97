/*
 * Adapts an SDK DMTemplateAd splash to AbstractSplashAd in two steps: show2 stores the container
 * and starts rendering, then showSplash, called by the loader when rendering succeeds, shows the
 * ad in that container and maps SDK click, show and close onto onAdShow2, onAdLoad and onAdClose.
 * reportEvent tells the SDK why a bid lost and then destroys the ad. Once destroy has nulled
 * nativeAd, show2, showSplash and setCountDown no longer touch the SDK.
 */
package app.ad.domob.splash;

import android.view.ViewGroup;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class DomobSplashAd extends AbstractSplashAd<DMTemplateAd> {

    /**
     * Set by show2 and read by showSplash, which does nothing until show2 has run; destroy leaves
     * it as it is.
     */
    public ViewGroup container2;

    public DomobSplashAd(DMTemplateAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int winEcpm, int lossReason, String lossPlatCode, BidResult data) {
        if (nativeAd != null) {
            // lossReason 2: timed out, 0: lost to another channel
            if (lossReason == 2) {
                nativeAd.biddingFailed(winEcpm, DMAdBiddingCode.TIMEOUT);
            } else if (lossReason == 0) {
                nativeAd.biddingFailed(winEcpm, DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            } else {
                // Any other lossReason, such as 1, is reported as UNKNOWN.
                nativeAd.biddingFailed(winEcpm, DMAdBiddingCode.UNKNOWN);
            }
        }
        // destroy runs whatever the loss reason, after which showSplash can no longer show this ad
        // because nativeAd is null.
        destroy();
    }

    @Override
    public int getSourceType() {
        return 0;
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
    public void show2(ViewGroup container, SplashAdListener listener) {
        super.show2(container, listener);
        container2 = container;
        if (nativeAd != null) {
            // Only rendering starts here; the ad is shown later, when the loader's onRenderSuccess
            // calls showSplash.
            nativeAd.startRender();
        }
    }

    public void showSplash() {
        if (nativeAd != null && container2 != null) {
            nativeAd.showSplashAd(container2);
            nativeAd.setSplashAdListener(new DMTemplateAd.SplashAdListener() {
                @Override
                public void onAdClick() {
                    DomobSplashAd.this.onAdShow2();
                }

                @Override
                public void onAdShow() {
                    DomobSplashAd.this.onAdLoad();
                }

                @Override
                public void onAdClose() {
                    DomobSplashAd.this.onAdClose();
                }
            });
        }
    }

    // the ad stays valid for 30 minutes after creation
    @Override
    public boolean isValid() {
        // The limit is inclusive: the ad is valid at exactly 1,800,000 ms after creation and
        // invalid one millisecond later.
        return System.currentTimeMillis() - getCreateTime() <= 1800000L;
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void stopCountDown() {

    }

    @Override
    public void setCountDown(int secondsLeft) {
        if (nativeAd != null) {
            // The countdown value is forwarded as the SDK's biddingSuccess argument.
            nativeAd.biddingSuccess(secondsLeft);
        }
    }

    @Override
    public void notifyShow() {

    }

    @Override
    public void notifyClick() {

    }


    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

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
