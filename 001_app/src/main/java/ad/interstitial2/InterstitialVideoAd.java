/*
 * Wraps an SDK full-screen video ad as the app's InsertAd, giving an interstitial built on the
 * full-screen video format. As in FullScreenVideoAd, loss and win reports go to the SDK object and
 * touch and show events go to AdTouchHelper. bindListener registers the SDK callbacks and then
 * shows the ad. The differences are an inclusive 30-minute validity window read from the ad
 * object's create time, no handling of completion or skip, a scene value passed on show, and
 * isCountingDown returning true.
 */
package ad.interstitial2;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.data.AdTouchHelper;
import ad.insert.InsertAd;
import ad.insert.InsertAdListener;
import ad.provider.toutiao.CsjAdUtils;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * 模板插屏-使用全屏视频广告样式
 */
public class InterstitialVideoAd extends InsertAd<TTFullScreenVideoAd> {

    public InterstitialVideoAd(TTFullScreenVideoAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        // Code 2 sends a loss with "201" and any other code with "102", along with the winner
        // mapped by CsjAdUtils.mapChannelCode. A null SDK ad sends nothing.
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
        // Age is measured from getAdObject().getCreateTime() against 1000 * 60 * 30 = 1,800,000
        // ms. Because the test uses <=, an ad exactly 1,800,000 ms old still passes.
        return System.currentTimeMillis() - getAdObject().getCreateTime() <= 1000 * 60 * 30;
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
    public void bindListener(Activity activity, InsertAdListener listener) {
        super.bindListener(activity, listener);
        if (nativeAd==null){
            return;
        }
        // Only show, bar click and close are forwarded, to onAdLoad, onAdShow2 and onAdClose.
        // Completion and skip do nothing. After this the ad is shown with the GAME_GIFT_BONUS
        // scene and a null scene description.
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
                InterstitialVideoAd.this.onAdClose();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        //展示
        nativeAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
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
        // Always true here, whereas the full-screen and native express wrappers return false.
        return true;
    }
}
