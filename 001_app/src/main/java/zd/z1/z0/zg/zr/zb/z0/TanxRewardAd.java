/*
 * Wraps one Tanx reward express ad for the app's reward layer and relays the SDK's playback
 * callbacks into the base class's lifecycle hooks. loadReward shows the ad muted in the given
 * activity and then registers a listener that routes the SDK's show, click, close, error and
 * reward events to onAdLoad, onAdShow2, onAdClose, onAdError2 and notifyReward. Bid outcomes go
 * back to the SDK on two paths: reportEvent marks the bid lost and sets the win price, and
 * setCountDown marks it won. Both paths need the SDK ad and its bidding info and return silently
 * without them. An instance stays valid until the SDK cache expiry period has passed since
 * createTime.
 */
package zd.z1.z0.zg.zr.zb.z0;

import android.app.Activity;
import android.view.View;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.alimm.tanx.ui.TanxSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.manager2.AdManager;
import app.ad.request.AdRequest;
import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import ad.tanx.TanxAdUtil;
import app.config.store.bidding.BidResult;

public class TanxRewardAd extends RewardAdObject<ITanxRewardExpressAd> {
    public TanxRewardAd(ITanxRewardExpressAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void reportEvent(int winPrice, int loseType, String lossWinNoticeUrl, BidResult biddingReportBean) {
        // With no SDK ad or no bidding info there is nothing to report, so the call returns
        // without notifying anyone.
        if (nativeAd == null) {
            return;
        }
        TanxBiddingInfo biddingInfo = nativeAd.getBiddingInfo();
        if (biddingInfo == null) {
            return;
        }
        // The bid is marked lost and the winning price is passed on; loseType, the notice URL and
        // the BidResult are not used.
        biddingInfo.setBidResult(false);
        biddingInfo.setWinPrice(winPrice);
        nativeAd.setBiddingResult(biddingInfo);
        List<ITanxRewardExpressAd> biddingAds = new ArrayList<>();
        biddingAds.add(nativeAd);
        // The SDK takes a list, so the single ad is wrapped in a one-element list, and the
        // completion callback is ignored.
        TanxCoreSdk.getSDKManager().createRequestLoader(AdManager.getContext()).biddingResult(biddingAds, aBoolean -> {});
    }

    @Override
    public boolean isValid() {
        // The ad is valid while its age in milliseconds is below the SDK cache expiry. For
        // example, with an expiry of 1,800,000 ms an ad created 1,900,000 ms ago is invalid.
        return System.currentTimeMillis() - createTime < TanxAdUtil.getCacheExpireMillis();
    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
    }

    @Override
    public void destroy() {
        // The SDK ad is released before the base class runs its own cleanup.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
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
    public void setCountDown(int lossWinPrice) {
        if (nativeAd == null) {
            return;
        }
        TanxBiddingInfo biddingInfo = nativeAd.getBiddingInfo();
        if (biddingInfo == null) {
            return;
        }
        // The bid is marked won with no price set, and lossWinPrice is unused. This path goes
        // through TanxSdk's ad loader, while reportEvent uses TanxCoreSdk's request loader.
        biddingInfo.setBidResult(true);
        nativeAd.setBiddingResult(biddingInfo);
        List<ITanxRewardExpressAd> biddingAds = new ArrayList<>();
        biddingAds.add(nativeAd);
        TanxSdk.getSDKManager().createAdLoader(AdManager.getContext()).biddingResult(biddingAds, aBoolean -> {});
    }

    @Override
    public void pause() {

    }

    @Override
    public void loadReward(Activity activity, RewardListener rewardListener) {
        // The base class is called before the null check, so it runs even when there is no SDK ad
        // to show.
        super.loadReward(activity, rewardListener);
        if (nativeAd == null){
            return;
        }
        try {
            VideoParam videoParam = new VideoParam();
            videoParam.mute = true;
            // Playback starts muted, and the listener below is attached only after showAd returns.
            nativeAd.showAd(activity, videoParam);
            nativeAd.setOnRewardAdListener(new ITanxRewardExpressAd.OnRewardAdListener() {
                @Override
                public void onVideoError(TanxPlayerError tanxPlayerError) {
                }

                @Override
                public void onAdClose() {
                    // browse-style rewards are granted when the ad is closed
                    if ("rewardBrowse".equals(adSlot.adContentItem.content.style)) {
                        notifyReward();
                    }
                    // The outer class name is needed here because the listener declares its own
                    // onAdClose with the same signature, and an unqualified call would recurse
                    // into it.
                    TanxRewardAd.this.onAdClose();
                }

                @Override
                public void onError(TanxError tanxError) {
                    // An SDK error passes its code and message to the base error hook.
                    onAdError2(tanxError.getCode(), tanxError.getMessage());
                }

                // Grants the reward only when the SDK reports it as valid; the amount and map are
                // not checked. For the browse style this can come on top of the grant made on close.
                @Override
                public void onRewardArrived(boolean b, int i, Map<String, Object> map) {
                    if (b) {
                        notifyReward();
                    }
                }

                @Override
                public void onAdClicked(TanxAdView tanxAdView, ITanxRewardVideoAd iTanxRewardVideoAd) {
                    // A click from the SDK is reported through onAdShow2, and the SDK's show event
                    // below goes through onAdLoad.
                    onAdShow2();
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onAdShow(ITanxRewardVideoAd iTanxRewardVideoAd) {
                    onAdLoad();
                }

                @Override
                public void onSkippedVideo() {
                }
            });
        } catch (Exception e) {
            // Any exception from showing the ad or attaching the listener is only printed, and no
            // error hook on this object is called.
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public int getShowCount() {
        return 0;
    }
}
