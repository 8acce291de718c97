/*
 * Adapts a KsDrawAd to the app's AbstractTemplateAd so the template layer can show it, report
 * bidding outcomes and receive show and click events. setListener stores the listener in the
 * superclass and then registers an SDK interaction listener. That listener forwards SDK clicks to
 * onAdShow2 and SDK shows to onAdLoad, and it ignores the video playback callbacks. The view comes
 * from the SDK's draw view, and the touch-related hooks delegate to AdTouchHelper. Methods that
 * use the SDK ad return early when nativeAd is null.
 */
package ks.draw;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import app.ad.sdk.core.data.template.AbstractTemplateAd;
import app.ad.sdk.core.data.template.TemplateAdListener;
import app.ad.request.AdRequest;
import app.ad.kuaishou.KsAdUtil;

public class DrawAdWrapper extends AbstractTemplateAd<KsDrawAd> {

    public DrawAdWrapper(KsDrawAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * Reports an exposure failure to the SDK. biddingFrom 0 sends code 1 with adnType 1, and 2
     * sends code 3 with adnType 2. Any other value sends code 2 with adnType 2 and replaces
     * winEcpm with this ad's own eCPM. For example, biddingFrom 1 with biddingPrice 500 reports
     * getEcpm() rather than 500.
     */
    @Override
    public void reportEvent(int biddingPrice, int biddingFrom, String winName, BidResult biddingReportBean) {
        if (nativeAd == null) {
            return;
        }
        AdExposureFailedReason reason = new AdExposureFailedReason();
        reason.winEcpm = biddingPrice;
        if (biddingFrom == 0) {
            reason.adnType = 1;
        } else {
            reason.adnType = 2;
        }
        // adnName stays unset when winName is null or empty; otherwise it is mapped through
        // KsAdUtil.
        if (!TextUtils.isEmpty(winName)) {
            reason.adnName = KsAdUtil.mapPlatformName(winName);
        }

        if (biddingFrom == 0) {
            nativeAd.reportAdExposureFailed(1, reason);
        } else if (biddingFrom == 2) {
            nativeAd.reportAdExposureFailed(3, reason);
        } else {
            reason.winEcpm = getEcpm();
            nativeAd.reportAdExposureFailed(2, reason);
        }

    }

    @Override
    public void setListener(TemplateAdListener listener) {
        // super.setListener runs first, so the listener is stored even when nativeAd is null and
        // no SDK listener is registered.
        super.setListener(listener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                onAdShow2();
            }

            @Override
            public void onAdShow() {
                DrawAdWrapper.this.onAdLoad();
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onVideoPlayError() {
            }

            @Override
            public void onVideoPlayPause() {

            }

            @Override
            public void onVideoPlayResume() {

            }
        });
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
    public void destroy() {
        super.destroy();
    }

    @Override
    public View getView(Context ctx) {
        if (nativeAd == null) {
            return null;
        }
        return nativeAd.getDrawView(ctx);
    }

    @Override
    public boolean isValid() {
        // Always false, whatever the ad's age or state.
        return false;
    }

    @Override
    public void attachView(View contentView) {
        AdTouchHelper.onAdViewClicked(this, contentView);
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
        // The price argument is ignored; the SDK is given this ad's own eCPM as its bid.
        if (nativeAd != null) {
            nativeAd.setBidEcpm(getEcpm());
        }
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }
}
