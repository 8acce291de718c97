/*
 * Loads a single splash ad from the Tanx SDK for the placement in an AdRequest and hands it to a
 * SplashBindable wrapped as a TanxSplashAd. Every failure path (null context, SDK error, empty
 * result or timeout) calls onShowFailed and then onLoadFailed with the same code and message. On
 * success it calls onAdReady and then onAdLoad. The timeout comes from the ad config, and 3000 ms
 * is used when that value is zero or negative.
 */
package zd.z1.z0.zg.zr.zb.z9;

import android.content.Context;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.evveza.common.YYLog;

import java.util.List;

import ad.config.AdConfig;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;
import ad.data.splash.SplashBindable;

public class TanxSplashLoader {
    private static final String TAG = "TanXSplash";
    public void loadAd(Context context, AdRequest adRequest , CardFactory cardFactory,
                       SplashBindable bindable){
        // A null context fails at once with code 0, before the config is read or the SDK is
        // called.
        if (context == null){
            bindable.onShowFailed(0, "context null", adRequest);
            bindable.onLoadFailed(0, "context null", adRequest);
            return;
        }

        AdConfig adConfig = adRequest.adContentItem.content;
        int timeOut = adConfig.timeout;
        // For example, a configured timeout of 0 or -5 becomes 3000, while 1500 is passed through
        // unchanged.
        if (timeOut <= 0){
            timeOut = 3000;
        }
        // Only one ad is requested and the SDK feedback dialog is turned off; no media user id is
        // set on this slot.
        TanxAdSlot tanxSlot = new TanxAdSlot.Builder()
                .adCount(1)
                .pid(adConfig.placementId)
                .setFeedBackDialog(false)
                .build();
        TanxSdk.getSDKManager().createAdLoader(context).loadSplashAd(tanxSlot,
                new ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd>() {
                    @Override
                    public void onError(TanxError adError) {
                        YYLog.logD(TAG, "onError code::" + adError.getCode() + " message:" + adError.getMessage());
                        bindable.onShowFailed(adError.getCode() ,adError.getMessage(), adRequest);
                        bindable.onLoadFailed(adError.getCode() ,adError.getMessage(), adRequest);
                    }

                    @Override
                    public void onLoaded(List<ITanxSplashExpressAd> list) {
                        YYLog.logD(TAG, "onLoaded");
                        if (list != null && list.size() > 0) {
                            // Only the first ad is used, even if the SDK returns more than one.
                            ITanxSplashExpressAd ad = list.get(0);
                            TanxSplashAd splashAd = new TanxSplashAd(ad, adRequest);
                            // The caller's card factory is attached to the ad before the ad is
                            // delivered.
                            splashAd.setAdFactory(cardFactory);
                            splashAd.setAdStyle(10);
                            splashAd.setMaterialType(4);
                            splashAd.setBehavior(0);
                            splashAd.setCp("tanxsdk");
                            splashAd.setAdRequestId("");
                            // eCPM is taken as 85% of Tanx's bid price
                            splashAd.setEcpm( (int) (ad.getBidInfo().getBidPrice() * 0.85 ));
                            // The logged eCPM is truncated: a bid price of 999 gives 849.15, which
                            // is stored as 849.
                            YYLog.logD("tanxTag", "tanx出价" + ad.getBidInfo().getBidPrice() + " tanx实际价格：" + splashAd.getEcpm());
                            // onAdReady is called before onAdLoad, and both receive the same
                            // wrapped ad.
                            bindable.onAdReady(splashAd);
                            bindable.onAdLoad(splashAd);
                        } else {
                            bindable.onShowFailed(-1,"ad is null", adRequest);
                            bindable.onLoadFailed(-1,"ad is null", adRequest);
                        }
                    }

                    @Override
                    public void onTimeOut() {
                        YYLog.logD(TAG, "onTimeOut");
                        bindable.onShowFailed(-1,"time out", adRequest);
                        bindable.onLoadFailed(-1,"time out", adRequest);
                    }
                }, timeOut);

    }



}
