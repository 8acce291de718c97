/*
 * Wraps one express banner ad from the bytedance open ad SDK as a template ad the app can show and
 * report on. setListener hooks the SDK interaction callbacks into the base-class event methods,
 * and getView hands out the view the SDK rendered. Bidding results go back to the SDK: reportEvent
 * sends a loss and setCountDown sends a win. The notify, attach and stop methods only delegate to
 * AdTouchHelper, and most other lifecycle getters are no-ops returning constants.
 */
package app.ad.banner5;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.data.AdTouchHelper;
import app.ad.sdk.core.data.template.AbstractTemplateAd;
import app.ad.sdk.core.data.template.TemplateAdListener;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;
import app.config.store.bidding.BidResult;

public class BannerAd extends AbstractTemplateAd<TTNativeExpressAd> {

    public BannerAd(TTNativeExpressAd feedAd, AdRequest request) {
        super(feedAd, request);
    }

    /**
     * Sends a bid loss to the SDK with price as a double and the winner's name passed through
     * CsjAdUtils.mapChannelCode. A payWay of 2 sends reason "201" and any other value sends "102".
     * biddingReportBean is not read, and nothing is sent when nativeAd is null.
     */
    @Override
    public void reportEvent(int price, int payWay ,String winNetworkName, BidResult biddingReportBean) {

        if (nativeAd != null) {
            if (payWay == 2){
                nativeAd.loss((double) price,"201", CsjAdUtils.mapChannelCode(winNetworkName));
            } else {
                nativeAd.loss((double) price,"102", CsjAdUtils.mapChannelCode(winNetworkName));
            }

        }
    }

    @Override public void pause() {

    }

    @Override public void resume() {

    }

    @Override public int getSourceType() {
        return 0;
    }

    @Override public int getShowCount() {
        return 0;
    }

    /**
     * Always false for this type, whatever the ad's age.
     */
    @Override public boolean isValid() {
        return false;
    }

    @Override public boolean isCountingDown() {
        return false;
    }

    /**
     * super runs first, so the base listener is stored even when nativeAd is null and no SDK
     * listener can be attached. SDK clicks go to onAdShow2, SDK shows go to onAdLoad and render
     * failures go to onAdError2 with the SDK code and message. Render success is ignored.
     */
    @Override public void setListener(TemplateAdListener listener) {
        super.setListener(listener);

        if (nativeAd == null) {
            return;
        }

        nativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override public void onAdClicked(View view, int type) {
                onAdShow2();
            }

            @Override public void onAdShow(View view, int type) {
                onAdLoad();
            }

            @Override public void onRenderFail(View view, String msg, int code) {
                onAdError2(code, msg);
            }

            @Override public void onRenderSuccess(View view, float width, float height) {

            }
        });

    }

    /**
     * The SDK ad is destroyed before the base class cleans up.
     */
    @Override public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    /**
     * Returns the SDK-rendered express view, or null when no SDK ad is wrapped.
     */
    @Override public View getView(Context context) {

        if (nativeAd == null) {
            return null;
        }

        return nativeAd.getExpressAdView();
    }

    @Override public void attachView(View adView) {
        AdTouchHelper.onAdViewClicked(this, adView);
    }

    @Override public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    /**
     * The duration argument is sent to the SDK as the win price, as a double. No countdown is
     * started, and nothing happens when nativeAd is null.
     */
    @Override public void setCountDown(int duration) {
        if (nativeAd != null) {
            nativeAd.win((double) duration);
        }
    }

    /**
     * Only delegates to AdTouchHelper.onShowEnd.
     */
    @Override public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }
}
