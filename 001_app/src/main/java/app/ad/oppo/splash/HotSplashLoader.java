/*
 * Builds an OPPO hot splash ad for a request along with the HotSplashBidAd that represents it, and
 * routes the SDK's callbacks to the wrapper and the splash listener. The splash parameters carry
 * the fetch timeout, turn off the preload page and set fixed title and description texts. Both
 * fields are replaced on each load call.
 */
package app.ad.oppo.splash;

import android.content.Context;

import com.heytap.msp.mobad.api.ad.HotSplashAd;
import com.heytap.msp.mobad.api.listener.IHotSplashListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import app.card.item.factory.CardFactory;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;

public class HotSplashLoader {
    public HotSplashAd ad;
    public HotSplashBidAd bidAd;

    public HotSplashLoader(){

    }

    public void load(Context context, AdRequest request, CardFactory factory, SplashBindable listener){
        // Way 2 selects layout 101 and any other way selects 100; the value is applied to the
        // wrapper with setLayout.
        int showType = 100;
        if (request.way == 2) {
            showType = 101;
        }
        int timeout = request.adContentItem.content.fetchTimeout;
        // A timeout of zero or less falls back to 3000 ms.
        if(timeout <=0){
            timeout = 3000;
        }
        SplashAdParams adParams = new SplashAdParams
                .Builder()
                .setFetchTimeout(timeout)
                .setShowPreLoadPage(false)
                .setTitle("示例传媒")
                .setDesc("做你阅读的朋友")
                .build();
        ad = new HotSplashAd(context, request.adContentItem.content.placementId, new IHotSplashListener() {
            @Override
            public void onAdReady() {
                // The listener and bidAd are used without null checks, so the listener must be
                // non-null and the wrapper must be assigned before the SDK reports anything.
                if (ad != null) {
                    bidAd.setEcpm(ad.getECPM());
                }
                listener.onAdReady(bidAd);
                listener.onAdLoad(bidAd);
            }

            @Override
            public void onAdShow(String s) {
                bidAd.onAdLoad();
            }

            @Override
            public void onAdClick() {
                bidAd.onAdShow2();
            }

            @Override
            public void onAdDismissed() {
                bidAd.onAdClose();
            }

            @Override
            public void onAdFailed(int code, String s) {
                if (ad != null) {
                    // On failure the SDK ad is told it lost the rank with reason 3, the failure
                    // message as the name and a price of 0, and then both failure callbacks fire.
                    ad.notifyRankLoss(3, s, 0);
                }
                listener.onLoadFailed(code, s, request);
                listener.onShowFailed(code, s, request);
            }
        }, adParams);
        bidAd = new HotSplashBidAd(ad, request);
        bidAd.setAdFactory(factory);

        // Fixed metadata for the splash wrapper: style 10, child index 0, material type 4,
        // behavior 0, source "oppo" and an empty request ID.
        bidAd.setAdStyle(10);
        bidAd.setLayout(showType);
        bidAd.setChildrenIndex(0);
        bidAd.setMaterialType(4);
        bidAd.setBehavior(0);
        bidAd.setCp("oppo");
        bidAd.setAdRequestId("");
    }
}
