/*
 * Wraps one Tanx splash express ad so the app's splash flow can show it and react to its
 * lifecycle. show2 adds the SDK's ad view to the given container at full size and routes SDK
 * events to the base hooks: a show goes to onAdLoad, a click or shake to onAdShow2, a close or
 * finish to onAdClose, and a show error to onAdError2. Bid outcomes go back to the SDK through
 * reportEvent, which marks the bid lost with the win price, and setCountDown, which marks it won.
 * Both need the SDK ad and its bidding info. Validity lasts until the SDK cache expiry has passed
 * since createTime.
 */
package zd.z1.z0.zg.zr.zb.z9;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;

import java.util.ArrayList;
import java.util.List;

import ad.manager2.AdManager;
import app.ad.request.AdRequest;
import ad.data.AdTouchHelper;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAd2;
import ad.data.splash.SplashAdListener;
import ad.tanx.TanxAdUtil;
import app.config.store.bidding.BidResult;

public class TanxSplashAd extends AbstractSplashAd<ITanxSplashExpressAd> implements SplashAd2 {

    public TanxSplashAd(ITanxSplashExpressAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void reportEvent(int winPrice, int loseType, String lossWinNoticeUrl, BidResult biddingReportBean) {
        // With no SDK ad or no bidding info there is nothing to report, so the call returns
        // silently.
        if (nativeAd == null) {
            return;
        }
        TanxBiddingInfo biddingInfo = nativeAd.getBiddingInfo();
        if (biddingInfo == null) {
            return;
        }
        // The bid is marked lost with the winning price; loseType, the notice URL and the
        // BidResult are unused. The single ad is wrapped in a list because the SDK takes one.
        biddingInfo.setBidResult(false);
        biddingInfo.setWinPrice(winPrice);
        nativeAd.setBiddingResult(biddingInfo);
        List<ITanxSplashExpressAd> biddingAds = new ArrayList<>();
        biddingAds.add(nativeAd);
        TanxCoreSdk.getSDKManager().createRequestLoader(AdManager.getContext()).biddingResult(biddingAds, aBoolean -> {});
    }

    @Override
    public boolean isValid() {
        // The ad is valid while its age is under the SDK cache expiry. For example, an ad aged
        // 1,900,000 ms fails against an expiry of 1,800,000 ms.
        return System.currentTimeMillis() - createTime < TanxAdUtil.getCacheExpireMillis();
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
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
        // The bid is marked won with no price set, and lossWinPrice is unused.
        biddingInfo.setBidResult(true);
        nativeAd.setBiddingResult(biddingInfo);
        List<ITanxSplashExpressAd> biddingAds = new ArrayList<>();
        biddingAds.add(nativeAd);
        TanxSdk.getSDKManager().createAdLoader(AdManager.getContext()).biddingResult(biddingAds, aBoolean -> {});
    }

    @Override
    public void startIntentAndFinish(Intent intent, Activity activity) {
        super.startIntentAndFinish(intent, activity);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void show2(ViewGroup viewGroup, SplashAdListener splashAdListener) {
        // The base show2 runs first even when the SDK ad is null; in that case the method then
        // returns without adding a view or a listener.
        super.show2(viewGroup, splashAdListener);
        if (nativeAd == null) {
            return;
        }
        // The SDK view is added before the listener is set, and it fills the container in both
        // directions.
        viewGroup.addView(nativeAd.getAdView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nativeAd.setOnSplashAdListener(new ITanxSplashExpressAd.OnSplashAdListener() {
            @Override
            public void onAdRender(ITanxSplashExpressAd iTanxSplashExpressAd) {

            }

            @Override
            public void onAdClicked() {
                // Clicks and shakes both go to onAdShow2, so a shake is reported the same way as a
                // tap.
                onAdShow2();
            }

            @Override
            public void onAdShow() {
                onAdLoad();
            }

            @Override
            public void onAdClosed() {
                // Both the closed and the finish callbacks reach the base close hook, so either
                // way the splash ends through onAdClose.
                onAdClose();
            }

            @Override
            public void onShowError(TanxError tanxError) {
                // A show error passes its code and message to the base error hook.
                onAdError2(tanxError.getCode(), tanxError.getMessage());
            }

            @Override
            public void onAdFinish() {
                onAdClose();
            }

            @Override
            public void onAdShake() {
                onAdShow2();
            }
        });
    }

    @Override
    public void pause() {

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
