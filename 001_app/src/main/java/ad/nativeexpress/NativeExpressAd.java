/*
 * Adapts a ByteDance template native-feed ad to AbstractTemplateAd, supplying the view rendered by
 * the SDK and mapping its interaction callbacks. SDK events reach the base class only after
 * setListener: click goes to onAdShow2, show to onAdLoad and render failure to onAdError2. Win and
 * loss prices are reported to the SDK object, and touch events go to AdTouchHelper. destroy
 * releases the SDK ad before the base class.
 */
package ad.nativeexpress;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.data.AdTouchHelper;
import app.ad.sdk.core.data.template.AbstractTemplateAd;
import app.ad.sdk.core.data.template.TemplateAdListener;
import ad.provider.toutiao.CsjAdUtils;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * 原生的模板信息流广告
 */

public class NativeExpressAd extends AbstractTemplateAd<TTNativeExpressAd> {

    public NativeExpressAd(TTNativeExpressAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        // Code 2 sends a loss with "201" and any other code with "102", along with the winner
        // mapped by CsjAdUtils.mapChannelCode.
        if (nativeAd!=null){
            if (code == 2){
                nativeAd.loss((double) price, "201", CsjAdUtils.mapChannelCode(winAd));
            } else {
                nativeAd.loss((double) price, "102", CsjAdUtils.mapChannelCode(winAd));
            }
        }
    }

    @Override
    public void setListener(TemplateAdListener listener) {
        super.setListener(listener);
        // The base class still receives the listener when no SDK ad is held; only the SDK callback
        // registration is skipped.
        if (nativeAd==null){
            return;
        }
        nativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                onAdShow2();
            }

            @Override
            public void onAdShow(View view, int type) {
                onAdLoad();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure becomes an ad error carrying the SDK's code and message. A
                // successful render is not forwarded.
                onAdError2(code, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed first, then the base class does its own cleanup.
        if (nativeAd!=null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public View getView(Context context) {
        // Returns the view the SDK rendered, or null when no SDK ad is held, so callers must check
        // before adding it.
        if (nativeAd==null){
            return null;
        }
        return nativeAd.getExpressAdView();
    }

    @Override
    public boolean isValid() {
        // Always false, whatever the age of the ad.
        return false;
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
    public void setCountDown(int price) {
        // Reports a win at the given price to the SDK ad, and only when one is held.
        if (nativeAd!=null){
            nativeAd.win((double) price);
        }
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
    public int getSourceType() {
        return 0;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }
}
