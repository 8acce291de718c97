/*
 * Requests one full-screen video ad from the ByteDance open-ad SDK for the code id in an
 * AdRequest. On success it wraps the ad in a FullScreenVideoAd, sets its descriptive fields and
 * hands it to the FullScreenAdSetter. A failed request reaches the setter as both a load failure
 * and a show failure. The loader keeps no fields, and each call builds a fresh AdSlot and
 * ad-native object.
 */
package ad.fullscreenvideo;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.evveza.common.YYLog;

import ad.fullscreen2.FullScreenAdSetter;
import ad.manager2.AdManager;
import ad.provider.toutiao.CsjAdUtils;
import app.ad.request.AdRequest;
import app.layout.spec.LayoutSpec;

/**
 * 全屏视频广告
 */
public class FullScreenVideoLoader {

    public void loadFullScreenVideoAd2(Context context, AdRequest request, FullScreenAdSetter callback) {
        // The slot asks for a 1080 x 1920 size for both template and image creatives, allows deep
        // links and passes the orientation value 1 as is.
        AdSlot.Builder adSlotBuilder =  new AdSlot.Builder()
                .setCodeId(request.adContentItem.content.codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1);

        LayoutSpec spec = request.ttOption;
        // Load sequence and prime code id are added only when ttOption exists and has a non-empty
        // name; otherwise the slot carries the code id alone. The debug log runs only when the
        // config manager reports debug mode.
        if (spec!=null && !TextUtils.isEmpty(spec.name)){
            if (AdManager.getInstance().getConfigManager().isDebug()){
                YYLog.logD("tt_record", "模板全屏：请求前设置请求轮数及代码位，siteId = " + request.siteId + " loadSeq = " + request.ttOption.layout + " primeRit = " + request.ttOption.name);
            }
            adSlotBuilder.setAdloadSeq(request.ttOption.layout)
                    .setPrimeRit(request.ttOption.name);
        }
        TTAdSdk.getAdManager().createAdNative(context)
                .loadFullScreenVideoAd(adSlotBuilder.build(), new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Both failure callbacks fire, load first and then show, with the same
                        // code, message and request.
                        callback.onLoadFailed(code, message, request);
                        callback.onShowFailed(code, message, request);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        FullScreenVideoAd fullScreenAd = new FullScreenVideoAd(ad, request);
                        fullScreenAd.setAdStyle(12);
                        fullScreenAd.setMaterialType(4);
                        fullScreenAd.setBehavior(0);
                        fullScreenAd.setCp("toutiao");
                        fullScreenAd.setAdRequestId("");
                        // The eCPM is read from the SDK ad through CsjAdUtils.getBiddingPrice
                        // before the wrapper is passed on.
                        fullScreenAd.setEcpm(CsjAdUtils.getBiddingPrice(ad));
                        // onAdReady runs before setFullScreenAd, so the setter gets the ready
                        // signal before it is handed the ad object.
                        callback.onAdReady(fullScreenAd);
                        callback.setFullScreenAd(fullScreenAd);
                    }

                    // Both caching callbacks are ignored; the ad is delivered when
                    // onFullScreenVideoAdLoad fires, not after the video is cached.
                    @Override
                    public void onFullScreenVideoCached() {

                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                    }
                });
    }


}
