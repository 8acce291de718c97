/*
 * Turns the app's AdRequest slot into the SDK's own AdRequest and asks the SDK adapter chosen for
 * that request to load ads. It then wraps each usable result in a NativeAdAdapter that carries the
 * card factory, the slot's style, the converted codes, cp, ecpm and extra fields. Results go to
 * the app listener: onAdReady for each kept ad, then one onAdLoaded with the list. Every failure
 * calls onLoadFailed, and all but two SDK error codes also call onShowFailed first.
 */
package ads.nativead.bridge.loader;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ad.core2.AdSdk;
import ad.manager2.AdManager;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;
import ads.nativead.bridge.AdHelper;

/**
 * @desc : 广告请求核心类
 *
 * @see app.card.item.factory.CardFactory
 * @see ad.data.model.NativeAdLoadListener
 */
public class NativeAdRequester {

    /**
     * 请求原生广告数据
     *
     * @param context 上下文
     * @param slot 广告位请求参数
     * @param adFactory 卡片工厂
     * @param listener 广告加载监听器
     * @see AdRequest
     * @see CardFactory
     * @see NativeAdLoadListener
     * @see NativeAdAdapter
     * @see AdHelper
     */
    public void requestNativeAds(Context context, AdRequest slot, CardFactory adFactory, NativeAdLoadListener listener) {
        // 获取请求数量，若小于等于0则默认为1
        int reqCount = slot.adContentItem.content.reqCount;
        // slot, slot.adContentItem and its content are read without null checks, so all three must
        // be set. A reqCount of 0 or -3 is sent as 1, and a reqCount of 3 is sent unchanged.
        if (reqCount <= 0) {
            reqCount = 1;
        }
        // 获取额外信息
        String extra = "";
        // With no extraMap, Extra2 is sent as an empty string; otherwise the whole map is
        // serialised with Gson.
        if (slot.extraMap != null) {
            extra = new Gson().toJson(slot.extraMap);
        }
        // 构造请求对象
        ad.core.callback.AdRequest adRequest = new ad.core.callback.AdRequest.Builder()
                .setCp(slot.adContentItem.content.cp)
                .setAppId(slot.adContentItem.content.appKey)
                .setPlaceId(slot.adContentItem.content.placeId)
                .setReqCount(reqCount)
                .setWidth(slot.width)
                .setHeight(slot.height)
                .setBidding(slot.adContentItem.isDynamicLevelValid())
                .setBidFloor(slot.adContentItem.getContentFlag())
                .setSiteId(slot.siteId)
                .setStyle(slot.adContentItem.content.style)
                .setExtras(slot.adContentItem.content.extra)
                .setAutoDownload(!slot.adContentItem.isCloseable())
                .setNight(AdManager.isNightMode())
                .setSensibility(slot.adContentItem.content.sensitivity)
                .setTriggerMode(slot.adContentItem.content.triggerMode)
                .setLocalOption(slot.localOption)
                .setSessionId(slot.sessionId)
                .setBookId(slot.bookId)
                .setChapterId(slot.chapterId)
                .setYyRequestId(slot.requestId)
                .setExtra2(extra)
                .setRequestType(2)
                .build();

        // 通过SDK的API管理器请求广告，结果经回调分发给listener
        AdSdk.getApiManager().getAdapter(adRequest).onAdClosed(context, adRequest, new ad.sdk.nativead.NativeAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // -100810、-100811 不上报错误，仅回调加载失败
                if (code != -100810 && code != -100811) {
                    // Codes -100810 and -100811 skip onShowFailed. Every other code, such as -1,
                    // calls onShowFailed and then onLoadFailed.
                    listener.onShowFailed(code, message, slot);
                }
                listener.onLoadFailed(code, message, slot);
            }

            @Override
            public void onAdLoaded(List<ad.sdk.nativead.NativeAd2> ads) {
                // Only the first element is checked for null. A null list, an empty list or a null
                // first element each report code 0 with "list empty" through both failure
                // callbacks.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    listener.onShowFailed(0, "list empty" ,slot);
                    listener.onLoadFailed(0, "list empty" ,slot);
                    return;
                }
                List<NativeAd2> covertAds = new ArrayList<>();
                for (ad.sdk.nativead.NativeAd2 item : ads) {
                    // Items with material type 0 are dropped and get neither onAdReady nor a place
                    // in the list.
                    if (item.getMaterialType() == 0) {
                        continue;
                    }
                    // A new wrapper is made for each kept item, and each one shares the same
                    // factory and slot.
                    NativeAdAdapter baseAd = new NativeAdAdapter(item, slot);
                    baseAd.setAdFactory(adFactory);
                    baseAd.setAdStyle(slot.requestAdType);
                    baseAd.setMaterialType(AdHelper.toMaterialCode(item));

                    // Behaviour codes go through AdHelper's mapping, for example SDK behaviour 14
                    // is stored as 13.
                    baseAd.setBehavior(AdHelper.toBehaviorCode(item));

                    baseAd.setCp(item.getDspName());
                    // The request id on each wrapper is reset to an empty string, not copied from
                    // slot.requestId.
                    baseAd.setAdRequestId("");
                    baseAd.getExtra().adTag = item.getSource();
                    baseAd.setEcpm(item.getEcpm());

                    baseAd.getExtra().subType = item.getAdSource();
                    baseAd.getExtra().adType = item.getAdType();
                    // Only items whose DSP name is "yytsapi" get extraInfo and bookId copied into
                    // the wrapper's extra.
                    if ("yytsapi".equals(item.getDspName())) {
                        baseAd.getExtra().extraInfo = item.getExtra();
                        baseAd.getExtra().bookId = item.getBookId();
                        String logMessage = "onAdLoad yytsExtra: " + baseAd.getExtra().extraInfo + " yytsBookId:" + baseAd.getExtra().bookId;
                    }
                    // onAdReady fires once per kept ad, each before the single onAdLoaded call
                    // with the full list.
                    listener.onAdReady(baseAd);
                    covertAds.add(baseAd);
                }
                // When every item was dropped for material type 0, the list stays empty. Then
                // 20009 goes through both failure callbacks after any onAdReady calls, and
                // onAdLoaded is never called.
                if (covertAds.size() > 0) {
                    listener.onAdLoaded(covertAds);
                } else {
                    listener.onShowFailed(20009, "invalid_ad", slot);
                    listener.onLoadFailed(20009, "invalid ad", slot);
                }
            }
        });
    }

}
