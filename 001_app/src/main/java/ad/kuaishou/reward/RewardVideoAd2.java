/*
 * Wraps a loaded KsRewardVideoAd as a RewardAdObject. loadReward installs an interaction listener
 * that forwards SDK playback events to the base-class callbacks, then shows the video with sound
 * off. reportEvent returns a bid outcome to the SDK through reportAdExposureFailed, and isValid
 * expires the wrapper 50 minutes after createTime. pause, resume and several listener callbacks do
 * nothing.
 */
package ad.kuaishou.reward;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.kuaishou.KsAdUtil;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class RewardVideoAd2 extends RewardAdObject<KsRewardVideoAd> {

    public RewardVideoAd2(KsRewardVideoAd nativeAd, AdRequest adSlot) {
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
        // A null or empty errorCode leaves adnName unset.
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
    public void destroy() {
        super.destroy();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isValid() {
        // 3000000 ms is 50 minutes; the comparison is strict, so an age of exactly 3000000 ms
        // still counts as valid.
        if (System.currentTimeMillis() - createTime > 3000000L) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void loadReward(Activity activity, RewardListener rewardListener) {
        // The base call runs before the null check, so base state is updated even when there is no
        // SDK ad.
        super.loadReward(activity, rewardListener);
        if (nativeAd == null) {
            return;
        }
        // The listener is installed before showRewardVideoAd so that events from playback reach
        // it. Reward verify maps to notifyReward, play start to onAdLoad, play error to
        // onAdError2, page dismiss to onAdClose and click to onAdShow2; the other callbacks are
        // ignored.
        nativeAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onRewardVerify() {
                notifyReward();
            }

            @Override
            public void onExtraRewardVerify(int i) {

            }

            @Override
            public void onVideoPlayStart() {
                onAdLoad();
            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // The int extra becomes the message text; for example, extra 7 becomes "7".
                onAdError2(code, extra+"");
            }

            @Override
            public void onPageDismiss() {
                onAdClose();
            }

            @Override
            public void onVideoSkipToEnd(long l) {

            }

            @Override
            public void onAdClicked() {
                onAdShow2();
            }

            @Override
            public void onRewardStepVerify(int i, int i1) {

            }
        });
        nativeAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder()
                .videoSoundEnable(false)
                .build());
    }

    @Override
    public void attachView(View view) {
        // Delegates to AdTouchHelper.onAdViewClicked.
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
    public void setCountDown(int countDown) {
        if (nativeAd == null) {
            return;
        }
        // The countDown argument is ignored; the inherited ecpm field is passed to the SDK as the
        // bid ecpm.
        nativeAd.setBidEcpm(ecpm);
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void stopCountDown() {
        // Delegates to AdTouchHelper.onShowEnd.
        AdTouchHelper.onShowEnd(this);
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
