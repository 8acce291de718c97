/*
 * Wraps a loaded full-screen video ad from the ByteDance open-ad SDK in the app's FullScreenAd
 * type so the rest of the ad code can drive it. Win and loss prices go to the SDK object through
 * setCountDown and reportEvent. Attach, show, click and stop calls go to AdTouchHelper.
 * bindListener registers the SDK interaction callbacks, turns them into the base class's
 * notifications, and then shows the ad on the given activity.
 */
package ad.fullscreenvideo;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.data.AdTouchHelper;
import ad.fullscreen2.FullScreenAd;
import ad.fullscreen2.FullScreenAdListener;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;
import app.config.store.bidding.BidResult;

/**
 * 全屏视频广告
 */

public class FullScreenVideoAd extends FullScreenAd<TTFullScreenVideoAd> {
    public FullScreenVideoAd(TTFullScreenVideoAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        // Reports a loss to the SDK object. Code 2 is sent with the string "201" and any other
        // code with "102", and the winner is passed through CsjAdUtils.mapChannelCode. When no SDK
        // ad is held, nothing is sent.
        if (nativeAd!=null){
            if (code == 2){
                nativeAd.loss((double) price, "201", CsjAdUtils.mapChannelCode(winAd));
            } else {
                nativeAd.loss((double) price, "102", CsjAdUtils.mapChannelCode(winAd));
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public boolean isValid() {
        // The ad stays usable for 45 minutes after createTime, that is 1000 * 60 * 45 = 2,700,000
        // ms. The test is strict, so an ad exactly 2,700,000 ms old is already invalid.
        return System.currentTimeMillis() - createTime < 1000 * 60 * 45;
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
        // Reports a win at the given price to the SDK ad; with a null ad this does nothing.
        if (nativeAd!=null){
            nativeAd.win((double) price);
        }
    }

    @Override
    public void bindListener(Activity activity, FullScreenAdListener listener) {
        super.bindListener(activity, listener);
        if (nativeAd==null){
            return;
        }
        // The listener is set before the show call below so that this display's callbacks reach
        // it. SDK show maps to onAdLoad and bar click to onAdShow2, while close, completion and
        // skip go to the matching base-class notifications.
        nativeAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                onAdLoad();
            }

            @Override
            public void onAdVideoBarClick() {
                onAdShow2();
            }

            @Override
            public void onAdClose() {
                FullScreenVideoAd.this.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                notifyPlayCompletion();
            }

            @Override
            public void onSkippedVideo() {
                notifySkippedVideo();
            }
        });
        // Display starts inside bindListener, so each call to it calls showFullScreenVideoAd
        // again.
        nativeAd.showFullScreenVideoAd(activity);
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
