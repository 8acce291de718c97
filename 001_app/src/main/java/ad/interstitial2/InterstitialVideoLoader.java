/*
 * Loads an interstitial-style ad as a full-screen video ad from the ByteDance open-ad SDK and
 * delivers it to an InsertAdSetter as an InterstitialVideoAd. Before loading, it sets the SDK
 * manager's theme status from the request. It then builds a slot sized from the request,
 * optionally adds a load sequence and prime code id, and starts the request. Errors reach the
 * setter as both a load failure and a show failure.
 */
package ad.interstitial2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.evveza.common.YYLog;

import ad.insert.InsertAdSetter;
import ad.manager2.AdManager;
import ad.provider.toutiao.CsjAdUtils;
import app.ad.request.AdRequest;

/**
 * 模板插屏-使用全屏视频广告样式
 */
public class InterstitialVideoLoader {

    public void loadFullScreenInterstitialAd(Context context, AdRequest request, InsertAdSetter callback) {
        // Theme status is set on the manager returned by TTAdSdk.getAdManager() rather than on
        // this slot. The value is 1 when trackingEnabled is true and 0 otherwise.
        if (request.trackingEnabled){
            TTAdSdk.getAdManager().setThemeStatus(1);
        } else {
            TTAdSdk.getAdManager().setThemeStatus(0);
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        // One ad is requested, and the template size comes from request.width and request.height
        // instead of a fixed size.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(request.adContentItem.content.codeId)
                .setAdCount(1)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(request.width, request.height);

        app.layout.spec.LayoutSpec spec = request.ttOption;
        // The load sequence and prime code id are applied only when ttOption is present with a
        // non-empty name, and the debug log appears only in debug mode.
        if (spec!=null && !TextUtils.isEmpty(spec.name)){
            if (AdManager.getInstance().getConfigManager().isDebug()){
                YYLog.logD("tt_record", "模板插屏：请求前设置请求轮数及代码位，siteId = " + request.siteId + " loadSeq = " + request.ttOption.layout + " primeRit = " + request.ttOption.name);
            }
            adSlotBuilder.setAdloadSeq(request.ttOption.layout)
                    .setPrimeRit(request.ttOption.name);
        }
        //加载全屏视频广告
        ttAdNative.loadFullScreenVideoAd(adSlotBuilder.build(),
                new TTAdNative.FullScreenVideoAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        // Both failure callbacks fire, load first and then show, with the same
                        // code, message and request.
                        callback.onLoadFailed(code, message, request);
                        callback.onShowFailed(code, message, request);
                    }

                    @Override
                    public void onFullScreenVideoCached() {

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        // Style 13 tells these ads apart from the full-screen loader's 12.
                        // Material type, behaviour, cp and request id are set as there, and the
                        // eCPM comes from CsjAdUtils.getBiddingPrice.
                        InterstitialVideoAd fullScreenAd = new InterstitialVideoAd(ttFullScreenVideoAd, request);
                        fullScreenAd.setAdStyle(13);
                        fullScreenAd.setMaterialType(4);
                        fullScreenAd.setBehavior(0);
                        fullScreenAd.setEcpm(CsjAdUtils.getBiddingPrice(ttFullScreenVideoAd));
                        fullScreenAd.setCp("toutiao");
                        fullScreenAd.setAdRequestId("");
                        // onAdReady precedes setInsertAd, so the ready signal arrives before the
                        // setter receives the ad object.
                        callback.onAdReady(fullScreenAd);
                        callback.setInsertAd(fullScreenAd);
                    }

                    // Caching callbacks are ignored, and delivery happens on load.
                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                    }
                });
    }

}
