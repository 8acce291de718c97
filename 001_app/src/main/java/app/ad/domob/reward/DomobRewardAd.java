/*
 * Adapts an SDK DMTemplateAd reward video to the app's RewardAdObject. loadReward keeps the
 * Activity weakly and shows at once through showRewardVideo, which maps SDK callbacks onto the
 * base class's onAdShow2, onAdLoad, onAdClose and notifyReward. reportEvent tells the SDK why a
 * bid lost and then destroys the ad; destroy releases both the SDK ad and the Activity reference,
 * after which the null checks make later calls skip the SDK.
 */
package app.ad.domob.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import java.lang.ref.WeakReference;

import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class DomobRewardAd extends RewardAdObject<DMTemplateAd> {

    /**
     * Held weakly so this ad does not keep the Activity reachable; once it has been collected,
     * showRewardVideo shows nothing.
     */
    public WeakReference<Activity> activityRef;

    public DomobRewardAd(DMTemplateAd nativeAd, AdRequest adSlot) {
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
                // Any other lossReason, for example 1, is reported as UNKNOWN.
                nativeAd.biddingFailed(winEcpm, DMAdBiddingCode.UNKNOWN);
            }
        }
        // Runs even when nativeAd is already null, so every reported loss ends with destroy.
        destroy();
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void loadReward(Activity activity, RewardListener listener) {
        super.loadReward(activity, listener);
        // The base call runs first; an ad already destroyed stops here without storing the
        // Activity.
        if (nativeAd == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        showRewardVideo();
    }

    public void showRewardVideo() {
        Activity activity = null;

        if (activityRef != null) {
            activity = activityRef.get();
        }

        // All three conditions must hold or the method returns silently, with no play-start or
        // failure report.
        if (nativeAd != null && activity != null && nativeAd.isReady()) {
            listener.onPlayStart();
            // The listener is registered before showRewardVideoAd is called, so it is in place
            // when the SDK starts reporting.
            nativeAd.setRewardAdListener(new DMTemplateAd.RewardAdListener() {
                @Override
                public void onAdClick() {
                    // SDK click maps to onAdShow2 and SDK show to onAdLoad, while both close and
                    // skip end in onAdClose.
                    DomobRewardAd.this.onAdShow2();
                }

                @Override
                public void onAdShow() {
                    DomobRewardAd.this.onAdLoad();
                }

                @Override
                public void onAdClose() {
                    DomobRewardAd.this.onAdClose();
                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onSkipVideo() {
                    DomobRewardAd.this.onAdClose();
                }

                @Override
                public void onRewardArrived(boolean b, Bundle bundle) {
                    // The reward is granted only when the SDK reports it as verified. The bundle
                    // is not checked.
                    if (b) {
                        DomobRewardAd.this.notifyReward();
                    }
                }
            });
            nativeAd.showRewardVideoAd(activity);
        }
    }

    // the ad stays valid for 30 minutes after creation
    @Override
    public boolean isValid() {
        // The limit is inclusive: the ad is still valid 1,800,000 ms after creation and invalid at
        // 1,800,001 ms.
        return System.currentTimeMillis() - getCreateTime() <= 1800000L;
    }

    /**
     * attachView, notifyShow, notifyClick and stopCountDown only delegate to AdTouchHelper, each
     * to the hook named in its body, passing this ad.
     */
    @Override
    public void attachView(View rootView) {
        AdTouchHelper.onAdViewClicked(this, rootView);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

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
    public boolean isReady2() {
        return false;
    }


    @Override
    public void destroy() {
        // The null checks let destroy run more than once; later calls go straight to the base
        // destroy.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }

        super.destroy();
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void setCountDown(int secondsLeft) {
        if (nativeAd != null) {
            // The countdown value is forwarded as the argument of the SDK's biddingSuccess.
            nativeAd.biddingSuccess(secondsLeft);
        }
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public int getShowCount() {
        return 0;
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
