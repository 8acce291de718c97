/*
 * Requests one Tanx feed ad for the slot's placement id and converts the results into TanXFeedObj
 * wrappers for the app's NativeAdLoadListener. On success each ad with bid info is tagged with the
 * factory, request type, material type, cp "tanxsdk" and a discounted eCPM, then reported through
 * onAdReady one by one before the whole list goes to onAdLoaded. An empty result, an SDK error and
 * a timeout each report both onLoadFailed and onShowFailed with the same code and message.
 */
package ad.tanx.feed;

import android.content.Context;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.evveza.ad.partner.tanx.feed.TanXFeedObj;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;

import app.card.item.factory.CardFactory;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import ad.tanx.TanxAdUtil;
import sdk.ad.config.AdEngine;

public class TanxFeedLoader {
    private static final String TAG = "TanXFeed";

    /**
     * slot.adContentItem.content is dereferenced directly for the placement id, so both must be
     * non-null.
     */
    public void loadFeed(Context ct, AdRequest slot, CardFactory provider, NativeAdLoadListener listener) {
        ITanxRequestLoader requestLoader = TanxCoreSdk.getSDKManager().createRequestLoader(ct);
        // adCount is 1, so the list usually holds one ad, though the loop below handles any
        // number.
        TanxAdSlot requestParam = new TanxAdSlot.Builder()
                .adCount(1) // 请求广告数量
                .pid(slot.adContentItem.content.placementId) // 广告位id
                .setCacheUnderWifi(true) // 非WiFi情况下，不缓存视频
                .setPlayUnderWifi(true) // 非WiFi情况下，不能自动播放
                .setNotAutoPlay(false) // 是否是禁止自动播放模式
                .setFeedBackDialog(false) // 设置反馈链是否使用dialog式
                .setVideoParam(new VideoParam(true, false))
                .build();
        ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd> requestListener = new ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd>() {
            @Override
            public void onSuccess(List<ITanxFeedAd> list) {
                YYLog.logD(TAG, "onSuccess");
                // A null or empty result counts as failure with code 0.
                if (list == null || list.isEmpty()) {
                    listener.onLoadFailed(0,"list null", slot);
                    listener.onShowFailed(0,"list null", slot);
                } else {
                    List<NativeAd2> ads = new ArrayList<>();
                    for (ITanxFeedAd nativeADData : list) {
                        // Ads without bid info are skipped because price, size and creative all
                        // come from it; if every ad is skipped, onAdLoaded still receives an empty
                        // list instead of a failure.
                        if (nativeADData.getBidInfo() == null) {
                            continue;
                        }
                        TanXFeedObj ad = new TanXFeedObj(nativeADData, slot);
                        ad.setAdFactory(provider);
                        ad.setRequestAdType(slot.requestAdType);

                        if (AdEngine.getInstance().getConfigManager().isDebug()) {
                            CreativeItem cr = nativeADData.getBidInfo().getCreativeItem();
                            String msg = "onADLoaded 111 title: " + cr.getTitle()
                                    + " desc: " + cr.getDescription()
                                    + " width: " + nativeADData.getBidInfo().getTemplateWidth() + " height: " + nativeADData.getBidInfo().getTemplateHeight()
                                    + " img: " + cr.getImageUrl()
                                    + " logo:" + cr.getAdvLogo();
                        }

                        ad.setMaterialType(TanxAdUtil.getMaterialType(nativeADData));
                        ad.setCp("tanxsdk");
                        ad.setExtra("");
                        // 安全折扣比
                        double safetyFactor = 0.85;
                        // The bid price is cut by 15% and truncated, e.g. 100 becomes 85 and 99
                        // becomes 84 (84.15 cut toward zero).
                        ad.setEcpm((int) (nativeADData.getBidInfo().getBidPrice()*safetyFactor));
                        YYLog.logD("tanxTag","tanx出价"+nativeADData.getBidInfo().getBidPrice()+" tanx实际价格："+ad.getEcpm());
                        // Each ad is announced as ready before the complete list is delivered.
                        listener.onAdReady(ad);
                        ads.add(ad);
                    }
                    listener.onAdLoaded(ads);
                }
            }

            @Override
            public void onError(TanxError tanxError) {
                YYLog.logD(TAG, "onError code:" + tanxError.getCode() + " message:" + tanxError.getMessage());
                listener.onLoadFailed(tanxError.getCode(), tanxError.getMessage(), slot);
                listener.onShowFailed(tanxError.getCode(), tanxError.getMessage(), slot);
            }

            @Override
            public void onTimeOut() {
                YYLog.logD(TAG, "onTimeOut");
                // Timeouts use code -1 to tell them apart from the empty-list code 0 and SDK error
                // codes.
                listener.onLoadFailed(-1, "time out", slot);
                listener.onShowFailed(-1, "time out", slot);
            }
        };
        // Results come back only through requestListener's callbacks.
        requestLoader.request(requestParam, requestListener);
    }
}
