/*
 * Adapts a loaded Ks full-screen video ad to the app's BaseFullScreenAd, so the shared pipeline
 * can bid on, show and track it. reportEvent sends the SDK an exposure-failure report built from
 * the bidding outcome. isValid ages the ad out after 40 minutes. bindListener wires the SDK
 * callbacks to the base class's event methods and then starts playback. The SDK ad lives in the
 * inherited nativeAd field, and the methods that use it return early when it is null.
 */
package ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import ad.data.AdTouchHelper;
import app.core.ad.base.data.fullscreen.BaseFullScreenAd;
import ad.fullscreen2.FullScreenAdListener;
import app.ad.request.AdRequest;
import app.ad.kuaishou.KsAdUtil;
import app.config.store.bidding.BidResult;

public class FullScreenAd extends BaseFullScreenAd<KsFullScreenVideoAd> {
    public FullScreenAd(KsFullScreenVideoAd ksAd, AdRequest adSlot) {
        super(ksAd, adSlot);
    }

    /**
     * part1
     * 上报
     */
    @Override
    public void reportEvent(int status, int failReason, String winPlatform, BidResult bidResult) {
        // With no SDK ad there is nothing to report to, so the call does nothing.
        if (nativeAd == null) {
            return;
        }
        // status is carried into winEcpm as the winning price; failReason 0 gives adnType 1, and
        // any other value gives adnType 2.
        AdExposureFailedReason failedReason = new AdExposureFailedReason();
        failedReason.winEcpm = status; //竞胜方价格
        if (failReason == 0) {
            failedReason.adnType = 1;
        } else {
            failedReason.adnType = 2;
        }
        // The name is mapped only when non-empty; otherwise adnName stays unset.
        if (!TextUtils.isEmpty(winPlatform)) {
            failedReason.adnName = KsAdUtil.mapPlatformName(winPlatform);
        }
        // The mapping runs 0 to 1 and 2 to 3, and 1 or any other value goes to code 2, with
        // winEcpm overwritten by this ad's own ecpm. For example, failReason 1 with status 300
        // reports code 2, adnType 2, and winEcpm equal to getEcpm().
        switch (failReason) {
            case 0:
                nativeAd.reportAdExposureFailed(1, failedReason);
                break;
            case 2:
                nativeAd.reportAdExposureFailed(3, failedReason);
                break;
            case 1:
            default:
                failedReason.winEcpm = getEcpm();
                nativeAd.reportAdExposureFailed(2, failedReason);
                break;
        }
    }

    /**
     * part2
     * 状态
     */
    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public boolean isValid() {
        // createTime comes from the base class. 2,400,000 ms is 40 minutes, and the comparison is
        // strict, so an ad exactly 40 minutes old is already invalid.
        return System.currentTimeMillis() - createTime < 2400000L; //排除失效广告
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
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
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
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setCountDown(int time) {
        // The time argument is not read; only this ad's ecpm is passed to the SDK as its bid
        // price.
        if (nativeAd != null) {
            nativeAd.setBidEcpm(getEcpm());
        }
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    /**
     * part3
     * 动作
     */
    @Override
    public void bindListener(Activity activity, FullScreenAdListener listener) {
        // The base class records the activity and listener before the null check, so they are kept
        // even when nothing is shown.
        super.bindListener(activity, listener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            // This flag makes onAdClose fire once, whichever comes first, page dismissal or video
            // end. Each bindListener call builds a new listener, so the flag starts false again.
            private boolean closeReported;

            @Override
            public void onAdClicked() {
                FullScreenAd.this.onAdShow2();
            }

            @Override
            public void onPageDismiss() {
                if (!closeReported) {
                    closeReported = true;
                    FullScreenAd.this.onAdClose();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // The SDK's extra value is turned into its decimal string and passed as the error
                // message.
                FullScreenAd.this.onAdError2(code, String.valueOf(extra));
            }

            @Override
            public void onVideoPlayEnd() {
                // Completion is raised before the close event, and it is raised even if dismissal
                // already closed the ad.
                FullScreenAd.this.notifyPlayCompletion();
                if (!closeReported) {
                    closeReported = true;
                    FullScreenAd.this.onAdClose();
                }
            }

            @Override
            public void onVideoPlayStart() {
                FullScreenAd.this.onAdLoad();
            }

            @Override
            public void onSkippedVideo() {
                FullScreenAd.this.notifySkippedVideo();
            }
        });
        // Playback starts right after the listener is set, with sound off, so bindListener also
        // displays the ad. When there is no SDK ad, both steps are skipped.
        nativeAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(false).build());
    }


}
