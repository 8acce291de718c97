/*
 * Builds an ad slot from an AdRequest, asks the TT ad SDK for draw feed ads asynchronously, and
 * wraps each returned TTDrawFeedAd in a DrawFeedAd. Results go back through the
 * NativeAdLoadListener: each wrapped ad is announced with onAdReady as soon as it is built, then
 * the whole list with onAdLoaded. SDK errors and empty results report both a load failure and a
 * show failure.
 */
package app.ad.draw;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;

import app.card.item.factory.CardFactory;
import ad.data.model.NativeAdLoadListener;
import ad.data.model.NativeAd2;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;
import ad.core2.AppEnv;

/**
 * 穿山甲 TTDrawFeedAd 广告加载器
 */
public class DrawAdLoader {

    /**
     * Returns at once, and every listener callback arrives later from the SDK.
     * adRequest.adContentItem.content must be non-null, because its reqCount and codeId are read
     * before the request is made.
     */
    public void loadDrawAds(Context context, AdRequest adRequest, CardFactory cardFactory, NativeAdLoadListener listener){
        int max = adRequest.adContentItem.content.reqCount;
        // A count of zero or less still requests one ad, e.g. reqCount -2 becomes 1.
        if (max <= 0) {
            max = 1;
        }
        // The image size comes from the request's width and height, and the ad count is the
        // clamped max.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adRequest.adContentItem.content.codeId)
                .setImageAcceptedSize(adRequest.width, adRequest.height)
                .setAdCount(max);
        // The load sequence and prime placement are set only when a ttOption with a non-empty name
        // exists. The log line before them runs only in debug configs.
        if(adRequest.ttOption != null && !TextUtils.isEmpty(adRequest.ttOption.name)){
            if(AppEnv.getInstance().getConfig().isDebug()){
                YYLog.logD("tt_record", "自渲染draw：请求前设置请求轮数及代码位，siteId = " + adRequest.siteId + " loadSeq = " + adRequest.ttOption.layout + " primeRit = " + adRequest.ttOption.name);
            }
            builder.setAdloadSeq(adRequest.ttOption.layout).setPrimeRit(adRequest.ttOption.name);
        }
        TTAdSdk.getAdManager().createAdNative(context).loadDrawFeedAd(builder.build(),
                new TTAdNative.DrawFeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Both callbacks get the SDK's code and message, so a listener sees the
                        // failure on the load path and on the show path.
                        listener.onLoadFailed(code, message, adRequest);
                        listener.onShowFailed(code, message, adRequest);
                    }

                    @Override
                    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                        // A null or empty list counts as a failure with code 0 rather than as an
                        // empty success.
                        if (list == null || list.isEmpty()) {
                            listener.onLoadFailed(0, "list empty", adRequest);
                            listener.onShowFailed(0, "list empty", adRequest);
                            return;
                        }
                        List<NativeAd2> result = new ArrayList<>();
                        for (TTDrawFeedAd item : list) {
                            DrawFeedAd ad = new DrawFeedAd(item, adRequest);
                            ad.setAdFactory(cardFactory);
                            // Customized ads, meaning a commerce extra that reports live and
                            // product data, get style 64. Every other ad keeps the requested ad
                            // type.
                            if (ad.isCustomized()) {
                                ad.setAdStyle(64);
                            }else{
                                ad.setAdStyle(adRequest.requestAdType);
                            }
                            ad.setMaterialType(CsjAdUtils.getImageMode(item));
                            ad.setBehavior(CsjAdUtils.getInteractionType(item));

                            // The provider tag, request id and eCPM are all filled from the SDK
                            // object before the ad is handed to the listener.
                            ad.setCp("toutiao");

                            ad.setAdRequestId(CsjAdUtils.getRequestId(item));
                            ad.setEcpm(CsjAdUtils.getBiddingPrice(item));

                            listener.onAdReady(ad);
                            result.add(ad);
                        }
                        listener.onAdLoaded(result);
                    }
                });
    }

}
