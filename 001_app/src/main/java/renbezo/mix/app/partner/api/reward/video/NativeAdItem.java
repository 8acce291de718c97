/*
 * Adapts an SDK RewardAd to the app's reward interface. loadReward installs a listener that
 * forwards SDK callbacks to the base object's show, load, error, reward and close hooks, then
 * shows the ad at once. Query and report methods delegate to the wrapped ad when there is one and
 * otherwise return false, an empty string or nothing. Touch-related calls go to AdTouchHelper.
 */
package renbezo.mix.app.partner.api.reward.video;

import android.app.Activity;
import android.view.View;

import app.ad.request.AdRequest;
import ad.data.AdTouchHelper;
import ad.reward2.RewardAdInterface;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import ads.nativead.bridge.AdHelper;
import app.config.store.bidding.BidResult;
import ad.core2.AdSdk;
import ad.sdk.rewardad.RewardAd;
import ad.sdk.rewardad.RewardAdListener;

public class NativeAdItem extends RewardAdObject<RewardAd> implements RewardAdInterface {
    public NativeAdItem(RewardAd rewardAd, AdRequest adRequest) {
        super(rewardAd, adRequest);
    }

    @Override
    public void reportEvent(int ecpm, int status, String winBy, BidResult reportBean) {
        // Status 2 is passed on as 2 and any other status, for example 0 or 3, as 1, with the ecpm
        // and winBy unchanged.
        if (nativeAd == null) {
            return;
        }
        if (status == 2) {
            nativeAd.notifyWin(ecpm, 2, winBy);
        } else {
            nativeAd.notifyWin(ecpm, 1, winBy);
        }
    }

    @Override
    public boolean isClicked() {
        if (nativeAd == null) {
            return false;
        }
        // The result comes from the API manager's check on the provider name, not from any click
        // state of the ad.
        return AdSdk.getApiManager().isHuaweiApi(getAdProviderName());
    }

    @Override
    public void loadReward(Activity activity, RewardListener rewardListener) {
        super.loadReward(activity, rewardListener);
        // The superclass call runs even when no ad is wrapped; only the listener setup and the
        // show are skipped.
        if (nativeAd == null) {
            return;
        }
        // The listener is set before showAd so that callbacks raised while showing reach it. Each
        // SDK event is mapped onto a base hook, for example a click to onAdShow2 and an exposure
        // to onAdLoad.
        nativeAd.setListener(new RewardAdListener() {
            @Override
            public void onAdClick() {
                onAdShow2();
            }

            @Override
            public void onAdExposed() {
                NativeAdItem.this.onAdLoad();
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloadCompleted() {

            }

            @Override
            public void onDownloadProgress(int progress) {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onDialogShown() {

            }

            @Override
            public void onDialogClosed() {

            }

            @Override
            public void onAdError(int code, String msg) {
                onAdError2(code, msg);

            }

            @Override
            public void onAdReward() {
                notifyReward();
            }

            @Override
            public void onAdClose() {
                NativeAdItem.this.onAdClose();
            }

            @Override
            public void onAdClickPrepare() {

            }
        });
        nativeAd.showAd();
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isValid();
    }

    @Override
    public boolean isInvalidated() {
        if (nativeAd == null) {
            return false;
        }
        // True when the API manager accepts the provider name together with the ad's DSP name.
        return AdSdk.getApiManager().isTrustedChannel(getAdProviderName(), nativeAd.getDspName());
    }

    @Override
    public String getPlacementId() {
        // A real slot keeps the superclass id; a placeholder slot uses the ad's creative id, or an
        // empty string when no ad is wrapped.
        if (AdHelper.isNotPlaceholderSlot(adSlot)) {
            return super.getPlacementId();
        }
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getCreativeId();
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void pause() {

    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void setCountDown(int time) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onBiddingSuccess(time);
    }

    @Override
    public void stopCountDown() {
        // Each of these four overrides forwards this item to an AdTouchHelper call whose name
        // differs from the override's own.
        AdTouchHelper.onShowEnd(this);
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
}
