/*
 * Requests a splash ad from the SDK by code id and turns its callbacks into HcSplashAd wrapper
 * updates and SplashBindable events. When an ad loads, it is wrapped and tagged with fixed style,
 * material, behavior and cp values. Its quoted price is stored and scaled into ecpm, and then
 * onAdReady and onAdLoad are fired in that order. Show, click, time-over and skip events are
 * forwarded to the wrapper kept in splashAd. Errors report both a load failure and a show failure.
 */
package app.ad.splash2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.noah.api.AdError;
import com.noah.api.SplashAd;
import com.noah.replace.ISplashRewardListener;
import com.evveza.ad.partner.huichuan.HCUtils;

import java.util.Map;

import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

public class SplashAdLoader {
    /**
     * 汇川报价折算为 ecpm 的比例
     */
    public final float ecpmRatio = 0.84f;
    /**
     * The most recently loaded wrapper. It stays null until onAdLoaded runs, and each later load
     * on this loader overwrites it.
     */
    public HcSplashAd splashAd;

    public void loadAd(Context context, AdRequest adRequest, CardFactory factory, SplashBindable callback) {
        SplashAd.AdListener adListener = new SplashAd.AdListener() {
            @Override
            public void onAdLoaded(SplashAd ad) {
                splashAd = new HcSplashAd(ad, adRequest);
                splashAd.setAdFactory(factory);
                splashAd.setAdStyle(10);
                splashAd.setMaterialType(4);
                splashAd.setBehavior(0);
                splashAd.setCp("hcsdk");
                splashAd.setAdRequestId("");
                splashAd.getExtra().adPrice = HCUtils.getSplashAdPrice(ad);
                // Scales the quoted price by ecpmRatio and truncates it. For example, a price of
                // 99 gives 99 × 0.84 = 83.16, stored as 83.
                splashAd.setEcpm((int) (splashAd.getExtra().adPrice * ecpmRatio));
                // The wrapper is fully configured before either callback sees it.
                callback.onAdReady(splashAd);
                callback.onAdLoad(splashAd);
            }

            @Override
            public void onAdError(AdError adError) {
                // One SDK error is reported through both the load-failed and show-failed
                // callbacks, with the same code and message.
                callback.onLoadFailed(adError.getErrorCode(), adError.getErrorMessage(), adRequest);
                callback.onShowFailed(adError.getErrorCode(), adError.getErrorMessage(), adRequest);
            }

            @Override
            public void onAdShown(SplashAd ad) {
                // The guard covers events that arrive before onAdLoaded has set splashAd.
                if (splashAd == null) return;
                splashAd.onAdLoad();
            }

            @Override
            public void onAdClicked(SplashAd ad) {
                if (splashAd == null) return;
                splashAd.onAdShow2();
            }

            @Override
            public void onAdTimeOver(SplashAd ad) {
                if (splashAd == null) return;
                // Time-over and skip both end in onAdClose on the wrapper.
                splashAd.onAdClose();
            }

            @Override
            public void onAdSkip(SplashAd ad) {
                if (splashAd == null) return;
                splashAd.onAdClose();
            }

            @Override
            public void onAdExtraStat(int type, String message, Map<String, String> stats) {

            }

            @Override
            public void onAdReward(@NonNull ISplashRewardListener listener) {

            }

            @Override
            public void onInterceptClick(int type, Map<String, String> stats) {

            }

            @Override
            public void onSplashLpShow(boolean b) {

            }
        };
        // The code id comes from adRequest.adContentItem.content. Results arrive only through
        // adListener.
        SplashAd.getAd(context, null, adRequest.adContentItem.content.codeId, adListener);
    }

}
