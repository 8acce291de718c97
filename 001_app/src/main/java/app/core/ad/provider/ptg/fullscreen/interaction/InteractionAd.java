/*
 * Wraps a loaded SDK interaction ad as an InsertAd that is displayed when bindListener is called.
 * bindListener first runs the base binding, then maps SDK show, dismiss and click events to
 * onAdLoad, onAdClose and onAdShow2, and finally shows the ad on the given activity. destroy
 * releases the SDK ad once and clears it, after which bindListener does only the base binding.
 * Pause, resume, countdown and event reporting do nothing here.
 */
package app.core.ad.provider.ptg.fullscreen.interaction;

import android.app.Activity;

import com.torvalia.adsdk.lib.interf.PtgInteractionAd;

import ad.insert.InsertAd;
import ad.insert.InsertAdListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class InteractionAd extends InsertAd<PtgInteractionAd> {

    public InteractionAd(PtgInteractionAd nativeAd, AdRequest adSlot) {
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
        // Age is measured from the inherited createTime with a strict less-than, so an ad exactly
        // 3,000,000 ms old already counts as expired.
        return System.currentTimeMillis() - this.createTime < 3000000L ? true : false;
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void bindListener(Activity activity, InsertAdListener adListener) {
        super.bindListener(activity, adListener);
        if (nativeAd == null) {
            return;
        }

        // The listener is attached before showInteractionAd so it is in place by the time the ad
        // appears.
        nativeAd.setAdInteractionListener(new PtgInteractionAd.AdInteractionListener() {

            @Override
            public void onAdShow() {
                onAdLoad();
            }

            @Override
            public void onAdDismiss() {
                onAdClose();
            }

            @Override
            public void onAdClicked() {
                onAdShow2();
            }
        });
        nativeAd.showInteractionAd(activity);
    }

    @Override
    public void reportEvent(int reportType, int winDSP, String failMsg, BidResult biddingReportBean) {

    }
}
