/*
 * Wraps a loaded Ks feed ad as the app's template ad, so the shared ad pipeline can render, bid on
 * and track it. The SDK object sits in the inherited nativeAd field, and each method here that
 * touches it checks it for null first. reportEvent turns a bidding outcome into the SDK's
 * exposure-failure report. getView hands out the feed view built by the SDK. setListener routes
 * the SDK's interaction callbacks into the base class's event methods, and the touch and show
 * hooks pass this ad to AdTouchHelper.
 */
package ads.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import ad.data.AdTouchHelper;
import app.ad.sdk.core.data.template.AbstractTemplateAd;
import app.ad.sdk.core.data.template.TemplateAdListener;
import app.ad.request.AdRequest;
import app.ad.kuaishou.KsAdUtil;
import app.config.store.bidding.BidResult;

public class FeedAd extends AbstractTemplateAd<KsFeedAd> {
    /**
     * The SDK ad and the request it answers are stored by the base constructor; FeedLoader builds
     * one only from a non-empty load result.
     */
    public FeedAd(KsFeedAd ksAd, AdRequest adSlot) {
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
        // The platform name is mapped through KsAdUtil only when it is non-empty, so a null or
        // empty name leaves adnName unset.
        if (!TextUtils.isEmpty(winPlatform)) {
            failedReason.adnName = KsAdUtil.mapPlatformName(winPlatform);
        }
        // failReason picks the SDK report code: 0 gives 1, 2 gives 3, and 1 or any other value
        // gives 2. For example, failReason 7 with status 500 reports code 2 with adnType 2, and
        // winEcpm becomes getEcpm() instead of 500.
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
        return false;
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
    public View getView(Context context) {
        if (nativeAd == null) {
            return null;
        }
        // The result is null when no SDK ad is held, so callers must handle a null view.
        return nativeAd.getFeedView(context);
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
        // The time argument is not read; the call only passes this ad's ecpm to the SDK as its bid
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
    public void setListener(TemplateAdListener listener) {
        // The base class stores the listener first, so it is kept even when there is no SDK ad and
        // the method returns early.
        super.setListener(listener);
        if (nativeAd == null) {
            return;
        }
        // A new SDK listener is set on each call and replaces the previous one. Its callbacks
        // forward to this ad's base-class event methods, and dislike clicks are dropped.
        nativeAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                FeedAd.this.onAdShow2();
            }

            @Override
            public void onAdShow() {
                FeedAd.this.onAdLoad();
            }

            @Override
            public void onDislikeClicked() {

            }

            @Override
            public void onDownloadTipsDialogShow() {
                FeedAd.this.onAdPause();
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                FeedAd.this.onAdDestroy();
            }
        });
    }

}
