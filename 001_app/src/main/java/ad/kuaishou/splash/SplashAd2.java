/*
 * Wraps a KsSplashScreenAd as an AbstractSplashAd. show2 obtains the splash view from the SDK with
 * an interaction listener that maps SDK events to the base callbacks, then adds the view to the
 * given container. reportEvent sends bid outcomes with the same code mapping as the reward
 * wrapper, and isValid expires the ad 50 minutes after createTime.
 */
package ad.kuaishou.splash;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import app.ad.kuaishou.KsAdUtil;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class SplashAd2 extends AbstractSplashAd<KsSplashScreenAd> {

    public SplashAd2(KsSplashScreenAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int winEcpm, int resultCode, String errorCode, BidResult biddingReportBean) {
        if (nativeAd == null) {
            return;
        }
        AdExposureFailedReason reason = new AdExposureFailedReason();
        reason.winEcpm = winEcpm;
        if (resultCode == 0) {
            reason.adnType = 1;
        } else {
            reason.adnType = 2;
        }
        // adnName is set only for a non-empty errorCode.
        if (!TextUtils.isEmpty(errorCode)) {
            reason.adnName = KsAdUtil.mapPlatformName(errorCode);
        }

        if (resultCode == 0) {
            nativeAd.reportAdExposureFailed(1, reason);
        } else if (resultCode == 2) {
            nativeAd.reportAdExposureFailed(3, reason);
        } else {
            reason.winEcpm = getEcpm();
            nativeAd.reportAdExposureFailed(2, reason);
        }
    }

    @Override
    public void show2(ViewGroup container, SplashAdListener listener) {
        // The base call runs even when nativeAd is null, because the null check comes after it.
        super.show2(container, listener);
        if (nativeAd == null) {
            return;
        }
        // Click maps to onAdShow2, show error to onAdError2 and show start to onAdLoad. Both show
        // end and skip call onAdClose, so a skipped ad may close twice if the SDK also reports its
        // end; download-dialog events are ignored.
        View view = nativeAd.getView(container.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                onAdShow2();
            }

            @Override
            public void onAdShowError(int i, String s) {
                onAdError2(i, s);
            }

            @Override
            public void onAdShowStart() {
                onAdLoad();
            }

            @Override
            public void onAdShowEnd() {
                onAdClose();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onSkippedAd() {
                onAdClose();
            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        // If the SDK returns no view, the ad closes at once and the container stays unchanged.
        if (view == null) {
            onAdClose();
        } else {
            container.addView(view);
        }
    }

    @Override
    public boolean isValid() {
        // Unlike the reward wrapper, this uses >=, so an age of exactly 3000000 ms is already
        // invalid.
        if (System.currentTimeMillis() - createTime >= 3000000L) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void notifyShow() {
        // Delegates to AdTouchHelper.onPauseAd.
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        // Delegates to AdTouchHelper.onShowStart.
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void setCountDown(int countDown) {
        if (nativeAd == null) {
            return;
        }
        // countDown is ignored; the bid ecpm comes from getEcpm().
        nativeAd.setBidEcpm(getEcpm());
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public int getSourceType() {
        return 0;
    }
}
