/*
 * Builds a native ad request for the ByteDance open ad SDK from an AdRequest, loads it through a
 * fresh TTAdNative, and turns each returned TTNativeAd into a TtNativeAd set up for card
 * rendering. Results reach the caller only through the supplied NativeAdLoadListener. On success
 * each ad gets an onAdReady call, then one onAdLoaded call carries the batch. On an SDK error or
 * an empty result, onLoadFailed is followed by onShowFailed. Nothing is kept between calls, so
 * each load is independent.
 */
package app.ad.core.provider.toutiao.nativead;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;

import app.card.item.factory.CardFactory;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;
import ad.manager2.AdManager;

public class NativeAdLoader2 {
    /**
     * The requested count comes from the content config, and zero or a negative value is raised to
     * 1. So reqCount -3 asks for one ad, while reqCount 3 asks for three.
     */
    public void load(final Context context, final AdRequest mAdSlot, final CardFactory cardFactory, final NativeAdLoadListener listener) {
        int adCount = mAdSlot.adContentItem.content.reqCount;
        if (adCount <= 0) {
            adCount = 1;
        }

        // The code id picks the slot the SDK serves from, and the accepted image size is the
        // request's width and height.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(mAdSlot.adContentItem.content.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(mAdSlot.width, mAdSlot.height)
                .setNativeAdType(2)
                .setAdCount(adCount);
        // Load sequence and prime rit are attached only when ttOption is present with a non-empty
        // name.
        if (mAdSlot.ttOption != null && !TextUtils.isEmpty(mAdSlot.ttOption.name)) {
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                YYLog.logD("tt_record", "自渲染插屏：请求前设置请求轮数及代码位，siteId = " + mAdSlot.siteId + " loadSeq = " + mAdSlot.ttOption.layout + " primeRit = " + mAdSlot.ttOption.name);
            }
            adSlotBuilder.setAdloadSeq(mAdSlot.ttOption.layout);
            adSlotBuilder.setPrimeRit(mAdSlot.ttOption.name);
        }

        // A new TTAdNative is made from the given context on every call, and the callback below
        // runs when the SDK finishes.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mTTAdNative.loadNativeAd(adSlotBuilder.build(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // Both failure callbacks fire with the SDK's code and message, in the same order
                // the empty-list branch uses, so listeners see one failure shape.
                listener.onLoadFailed(code, message, mAdSlot);
                listener.onShowFailed(code, message, mAdSlot);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list is reported through onLoadFailed and then onShowFailed with code 0,
                // never as an empty success.
                if (ads != null && !ads.isEmpty()) {
                    List<NativeAd2> adList = new ArrayList<>();
                    for (TTNativeAd ad : ads) {
                        TtNativeAd ttNativeAd = new TtNativeAd(ad, mAdSlot);

                        ttNativeAd.setAdFactory(cardFactory);
                        // Customized ads, those whose commerce extra holds both a live room and a
                        // product, take style 64; every other ad keeps the style the request asked
                        // for.
                        if (ttNativeAd.isCustomized()) {
                            ttNativeAd.setAdStyle(64);
                        } else {
                            ttNativeAd.setAdStyle(mAdSlot.requestAdType);
                        }
                        // Material type, behavior, request id and bid price are read per ad
                        // through CsjAdUtils, and the provider tag is fixed to toutiao.
                        ttNativeAd.setMaterialType(CsjAdUtils.getImageMode(ad));
                        ttNativeAd.setBehavior(CsjAdUtils.getInteractionType(ad));
                        ttNativeAd.setCp("toutiao");
                        ttNativeAd.setAdRequestId(CsjAdUtils.getRequestId(ad));
                        ttNativeAd.setEcpm(CsjAdUtils.getBiddingPrice(ad));

                        // Each ad goes to onAdReady first; the complete list follows in
                        // onAdLoaded.
                        listener.onAdReady(ttNativeAd);

                        adList.add(ttNativeAd);
                    }
                    listener.onAdLoaded(adList);
                } else {
                    listener.onLoadFailed(0, "list empty", mAdSlot);
                    listener.onShowFailed(0, "list empty", mAdSlot);
                }
            }
        });
    }
}
