/*
 * Does for the SDK's feed ad API what NativeAdLoader2 does for native ads. It fills an AdSlot from
 * the request, loads through a new TTAdNative, and wraps each TTFeedAd as a FeedAd with card
 * factory, style and bid metadata. Unlike the native loader, it sets no native ad type on the
 * slot.
 */
package app.ad.feed;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;

import app.card.item.factory.CardFactory;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;
import ad.manager2.AdManager;

/**
 * Loads self-rendered feed ads for one request and wraps each result as a FeedAd. Every outcome
 * ends in one listener path: either onAdLoaded with a non-empty list, or onLoadFailed followed by
 * onShowFailed.
 */
public class FeedAdLoader {
    /**
     * A non-positive reqCount is raised to 1, so reqCount 0 requests one ad and reqCount 4
     * requests four.
     */
    public void load(final Context context, final AdRequest adRequest, final CardFactory cardFactory, final NativeAdLoadListener listener) {
        int adCount = adRequest.adContentItem.content.reqCount;
        if (adCount <= 0) {
            adCount = 1;
        }
        // Deep links are enabled, and the accepted image size comes from the request's width and
        // height.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adRequest.adContentItem.content.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adRequest.width, adRequest.height)
                .setAdCount(adCount);
        // Load sequence and prime rit are set only when ttOption exists and has a non-empty name.
        // Otherwise the slot is built without them.
        if (adRequest.ttOption != null && !TextUtils.isEmpty(adRequest.ttOption.name)) {
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                YYLog.logD("tt_record", "自渲染信息流：请求前设置请求轮数及代码位，siteId = " + adRequest.siteId + " loadSeq = " + adRequest.ttOption.layout + " primeRit = " + adRequest.ttOption.name);
            }
            // Both values are chained onto the same builder, so the single build() below carries
            // them.
            adSlotBuilder.setAdloadSeq(adRequest.ttOption.layout).setPrimeRit(adRequest.ttOption.name);
        }
        // Each load makes its own TTAdNative from the given context.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        mTTAdNative.loadFeedAd(adSlotBuilder.build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // An SDK error sends its code and message to both failure callbacks, in this
                // order.
                listener.onLoadFailed(code, message, adRequest);
                listener.onShowFailed(code, message, adRequest);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    List<NativeAd2> adList = new ArrayList<>();
                    for (TTFeedAd feedAd : ads) {
                        FeedAd ad = new FeedAd(feedAd, adRequest);

                        ad.setAdFactory(cardFactory);
                        // Customized ads take style 64; the others use requestAdType from the
                        // request.
                        if (ad.isCustomized()) {
                            ad.setAdStyle(64);
                        } else {
                            ad.setAdStyle(adRequest.requestAdType);
                        }
                        // Per-ad metadata is read through CsjAdUtils, and the provider tag is
                        // fixed to toutiao, as in the native loader.
                        ad.setMaterialType(CsjAdUtils.getImageMode(feedAd));
                        ad.setBehavior(CsjAdUtils.getInteractionType(feedAd));
                        ad.setCp("toutiao");
                        ad.setAdRequestId(CsjAdUtils.getRequestId(feedAd));
                        ad.setEcpm(CsjAdUtils.getBiddingPrice(feedAd));

                        // onAdReady fires for each ad before the whole batch is delivered
                        // through onAdLoaded.
                        listener.onAdReady(ad);

                        adList.add(ad);
                    }
                    listener.onAdLoaded(adList);
                } else {
                    // Code 0 with the text list empty marks a null or empty ad list.
                    listener.onLoadFailed(0, "list empty", adRequest);
                    listener.onShowFailed(0, "list empty", adRequest);
                }
            }
        });
    }
}
