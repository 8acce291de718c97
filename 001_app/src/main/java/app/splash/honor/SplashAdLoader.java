/*
 * Requests one Honor splash ad for the slot in the request and reports the result to a
 * SplashBindable. On success, the SDK ad is wrapped in HonorSplashAd and tagged with fixed style,
 * material, behavior and source values plus the SDK's request id and eCPM. It is then passed to
 * onAdReady and onAdLoad, in that order. A null result and an SDK failure both call onLoadFailed
 * and then onShowFailed, so the bindable sees both a load failure and a show failure for each
 * miss.
 */
package app.splash.honor;

import android.content.Context;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.hihonor.adsdk.splash.SplashAdLoad;

import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

public class SplashAdLoader {

    public void loadSplashAd(final Context context, final AdRequest adRequest, final CardFactory provider, final SplashBindable bindable) {
        // The slot id is read through adRequest.adContentItem.content, so each link in that chain
        // must be non-null before the SDK is called.
        AdSlot adSlot = new AdSlot.Builder()
                .setSlotId(adRequest.adContentItem.content.slotId) // 开屏广告位Id
                .setAdCount(1) // 请求广告数量
                .setLoadType(-1) // 广告加载类型
                .build();
        SplashAdLoad splashAdLoad = new SplashAdLoad.Builder()
                .setSplashAdLoadListener(new SplashAdLoadListener() {
                    @Override
                    public void onLoadSuccess(SplashExpressAd splashExpressAd) {
                        // Splash Ad Object.
                        if (splashExpressAd == null) {
                            bindable.onLoadFailed(0, "null obj", adRequest);
                            bindable.onShowFailed(0, "null obj", adRequest);
                            return;
                        }
                        HonorSplashAd ad = new HonorSplashAd(splashExpressAd, adRequest);
                        ad.setAdFactory(provider);
                        ad.setAdStyle(10);
                        ad.setMaterialType(4);

                        ad.setBehavior(0);
                        ad.setCp("honor");
                        ad.setAdRequestId(splashExpressAd.getRequestId());
                        // The cast narrows the SDK's eCPM to an int before it is stored.
                        ad.setEcpm((int) splashExpressAd.getEcpm());

                        bindable.onAdReady(ad);
                        bindable.onAdLoad(ad);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorReason) {
                        int error = 0;
                        // A null or non-numeric errorCode, such as "abc", falls back to 0, while
                        // the message keeps the raw code. For example, "40001" and "no fill" give
                        // 40001 and "40001-no fill".
                        try {
                            error = Integer.parseInt(errorCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            error = 0;
                        }
                        final int finalError = error;
                        bindable.onLoadFailed(finalError, errorCode + "-" + errorReason, adRequest);
                        bindable.onShowFailed(finalError, errorCode + "-" + errorReason, adRequest);
                    }
                })
                .setAdSlot(adSlot) // 广告信息
                .build();
        // This method reports nothing itself; results arrive only through the listener above.
        splashAdLoad.loadAd();
    }
}
