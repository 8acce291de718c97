/*
 * Requests Baidu feed ads for one AdRequest and passes the results to a NativeAdLoadListener.
 * Request parameters, including any bidding fields, come from BaiduAdUtils.buildRequestParameters.
 * Each returned NativeResponse is wrapped in a BaiduFeedAd set up with the card factory, style,
 * codes and eCPM. On success, onAdReady fires for each ad before a single onAdLoaded with the
 * whole list; every failure path calls onLoadFailed and then onShowFailed.
 */
package ad.platform.baidu.feed;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.ArrayList;
import java.util.List;

import app.card.item.factory.CardFactory;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import ad.platform.AdPlatformIds;
import ad.platform.baidu.BaiduAdUtils;

public class BaiduFeedAdLoader {

    public void loadFeedAd(Context context, AdRequest adSlot, CardFactory cardFactory, NativeAdLoadListener nativeAdLoadListener) {
        final AdRequest request = adSlot;
        int time = adSlot.adContentItem.content.timeout;
        // A timeout of 0 or below falls back to 3000 ms, so the manager never receives a
        // non-positive timeout.
        if (time <= 0) {
            time = 3000;
        }

        RequestParameters.Builder builder = new RequestParameters.Builder().downloadAppConfirmPolicy(1);
        RequestParameters requestParameters = BaiduAdUtils.buildRequestParameters(builder, adSlot.siteId, adSlot.adContentItem.isBiddingReady());

        // The manager is built for the slot's placement id with the resolved timeout; video is
        // cached only over wifi, and the slot's bid floor applies.
        BaiduNativeManager adManager = new BaiduNativeManager(context, adSlot.adContentItem.content.placementId,true, time);
        adManager.setCacheVideoOnlyWifi(true);
        adManager.setBidFloor(adSlot.adContentItem.getBidFloor());

        adManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
            }

            @Override
            public void onNativeFail(int i, String s) {
                nativeAdLoadListener.onLoadFailed(i,s,request);
                nativeAdLoadListener.onShowFailed(i,s,request);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {

                // A null or empty list counts as a failure with code 0, and only onShowFailed gets
                // the "list error" message.
                if (list != null && list.size() > 0) {
                    List<NativeAd2> nativeAdList = new ArrayList<>();
                    for (NativeResponse nativeResponse : list) {
                        BaiduFeedAd baiduFeedAd = new BaiduFeedAd(nativeResponse, request);
                        baiduFeedAd.setAdFactory(cardFactory);
                        baiduFeedAd.setAdStyle(request.requestAdType);
                        baiduFeedAd.setMaterialType(BaiduAdUtils.getMaterialTypeCode(nativeResponse));
                        baiduFeedAd.setBehavior(BaiduAdUtils.getActionTypeCode(nativeResponse));
                        baiduFeedAd.setCp(AdPlatformIds.PLATFORM_BAIDU);
                        baiduFeedAd.setAdRequestId("");

                        // eCPM comes from the ECPM level string; a level that is not all digits,
                        // or is empty, becomes 0 through parseEcpm.
                        baiduFeedAd.setEcpm(BaiduAdUtils.parseEcpm(nativeResponse.getECPMLevel()));

                        nativeAdLoadListener.onAdReady(baiduFeedAd);
                        nativeAdList.add(baiduFeedAd);
                    }

                    nativeAdLoadListener.onAdLoaded(nativeAdList);

                }else {
                    nativeAdLoadListener.onLoadFailed(0,"", request);
                    nativeAdLoadListener.onShowFailed(0,"list error", request);
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                nativeAdLoadListener.onLoadFailed(i,s,request);
                nativeAdLoadListener.onShowFailed(i,s,request);
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });
    }

}
