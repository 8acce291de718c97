/*
 * Adapts a loaded Ks interstitial ad to the app's InsertAd, so the shared pipeline can bid on,
 * show and track it. reportEvent builds the SDK exposure-failure report from the bidding outcome.
 * isValid ages the ad out by the SDK object's own creation time. bindListener connects click, show
 * and close callbacks to the base class and then shows the ad. The SDK ad is held in the inherited
 * nativeAd field, and the methods that use it return early when it is null.
 */
package ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import ad.data.AdTouchHelper;
import ad.insert.InsertAd;
import ad.insert.InsertAdListener;
import app.ad.request.AdRequest;
import app.ad.kuaishou.KsAdUtil;
import app.config.store.bidding.BidResult;

public class InterstitialAd extends InsertAd<KsInterstitialAd> {
    public InterstitialAd(KsInterstitialAd ksAd, AdRequest adSlot) {
        super(ksAd, adSlot);
    }

    /**
     * part1
     * 上报
     */
    @Override
    public void reportEvent(int status, int failReason, String winPlatform, BidResult bidResult) {
        // With no SDK ad, the report is skipped.
        if (nativeAd == null) {
            return;
        }
        // status becomes winEcpm as the winning price; failReason 0 gives adnType 1, and any other
        // value gives adnType 2.
        AdExposureFailedReason failedReason = new AdExposureFailedReason();
        failedReason.winEcpm = status; //竞胜方价格
        if (failReason == 0) {
            failedReason.adnType = 1;
        } else {
            failedReason.adnType = 2;
        }
        // adnName is set only for a non-empty platform name, mapped through KsAdUtil.
        if (!TextUtils.isEmpty(winPlatform)) {
            failedReason.adnName = KsAdUtil.mapPlatformName(winPlatform);
        }
        // The mapping runs 0 to 1 and 2 to 3, and 1 or any unknown value goes to code 2 with this
        // ad's own ecpm in winEcpm. For example, failReason 4 with status 800 reports code 2,
        // adnType 2, and winEcpm equal to getEcpm().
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
        // Age is measured from the SDK object's own create time, not the base class field.
        // 1,800,000 ms is 30 minutes, and the check is inclusive, so an ad exactly 30 minutes old
        // still counts as valid.
        return System.currentTimeMillis() - getAdObject().getCreateTime() <= 1800000L;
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
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setCountDown(int time) {
        // The time argument is not read; the inherited ecpm field is passed to the SDK as the bid
        // price.
        if (nativeAd == null) {
            return;
        }
        nativeAd.setBidEcpm(ecpm);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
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
    public void bindListener(Activity activity, InsertAdListener listener) {
        // The base class keeps the activity and listener before the null check, so they are stored
        // even when nothing is shown.
        super.bindListener(activity, listener);
        if (nativeAd == null) {
            return;
        }
        // Only click, show and close reach the base class; dismissal, video and skip callbacks do
        // nothing.
        nativeAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                InterstitialAd.this.onAdShow2();
            }

            @Override
            public void onAdShow() {
                InterstitialAd.this.onAdLoad();
            }

            @Override
            public void onAdClosed() {
                InterstitialAd.this.onAdClose();
            }

            @Override
            public void onPageDismiss() {

            }

            @Override
            public void onVideoPlayError(int i, int i1) {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onSkippedAd() {

            }
        });
        // The ad is shown with sound off straight after the listener is set, so bindListener also
        // displays it.
        nativeAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(false).build());
    }


}
