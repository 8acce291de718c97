/*
 * Loads one reward ad for an AdRequest. loadNativeAd copies the request's content settings into an
 * SDK request, hands it to the adapter chosen by the API manager, and turns the callbacks into
 * RewardListenerSetter calls. A load success wraps the first returned ad in a NativeAdItem and
 * reports it ready, while errors and empty lists report load and show failures.
 */
package renbezo.mix.app.partner.api.reward.video;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import ad.manager2.AdManager;
import app.ad.request.AdRequest;
import ad.reward2.RewardListenerSetter;
import ad.core2.AdSdk;
import ad.sdk.rewardad.RewardAd;
import ad.sdk.rewardad.RewardAdLoadListener2;
import ad.sdk.rewardad.RewardAdUtils;
import ad.core.callback.AdRequest.Builder;

public class NativeAdLoader2 {

    public void loadNativeAd(Context context, AdRequest adRequest, RewardListenerSetter setter) {
        int reqCount = adRequest.adContentItem.content.reqCount;
        // Zero or negative counts become 1, so -2 requests one ad.
        if (reqCount <= 0) {
            reqCount = 1;
        }
        String extra2 = "";
        // Without an extra map, extra2 stays the empty string rather than JSON.
        if (adRequest.extraMap != null) {
            extra2 = new Gson().toJson(adRequest.extraMap);
        }
        // Auto-download is on only for items that are not closeable, and the request type is fixed
        // at 6.
        ad.core.callback.AdRequest request = new Builder()
                .setCp(adRequest.adContentItem.content.cp)
                .setAppId(adRequest.adContentItem.content.appKey)
                .setPlaceId(adRequest.adContentItem.content.placeId)
                .setReqCount(reqCount)
                .setWidth(adRequest.width)
                .setHeight(adRequest.height)
                .setBidding(adRequest.adContentItem.isBiddingReady())
                .setBidFloor(adRequest.adContentItem.getBidFloor())
                .setSiteId(adRequest.siteId)
                .setStyle(adRequest.adContentItem.content.style)
                .setExtras(adRequest.adContentItem.content.extra)
                .setAutoDownload(!adRequest.adContentItem.isCloseable())
                .setNight(AdManager.isNightMode())
                .setSensibility(adRequest.adContentItem.content.sensitivity)
                .setTriggerMode(adRequest.adContentItem.content.triggerMode)
                .setLocalOption(adRequest.localOption)
                .setSessionId(adRequest.sessionId)
                .setBookId(adRequest.bookId)
                .setChapterId(adRequest.chapterId)
                .setYyRequestId(adRequest.requestId)
                .setExtra2(extra2)
                .setRequestType(6)
                .build();

        // The adapter's onAdError method is what receives the request and this listener here.
        AdSdk.getApiManager().getAdapter(request).onAdError(context, request, new RewardAdLoadListener2() {
            @Override
            public void onError(int code, String error) {
                // these two codes are reported only as show failures
                if (code != -100810 && code != -100811) {
                    // For example, code -3 yields onLoadFailed and then onShowFailed, while
                    // -100810 yields only onShowFailed.
                    setter.onLoadFailed(code, error, adRequest);
                }
                setter.onShowFailed(code, error, adRequest);
            }

            @Override
            public void onLoadSuccess(List list) {
                RewardAdUtils.filterAds(this, list);
            }

            @Override
            public void onAdLoaded(List<RewardAd> list) {
                // Only the first ad is wrapped, even when reqCount asked for more. A null or empty
                // list, or a null first entry, takes the failure branch.
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    RewardAd rewardAd = list.get(0);
                    NativeAdItem nativeAdItem = new NativeAdItem(rewardAd, adRequest);
                    nativeAdItem.setAdStyle(11);
                    nativeAdItem.setMaterialType(4);
                    nativeAdItem.setBehavior(0);
                    nativeAdItem.setCp(rewardAd.getDspName());
                    nativeAdItem.setAdRequestId("");

                    // The raw ecpm goes into the item's extra and the ecpm is set separately, both
                    // taken from the SDK ad.
                    nativeAdItem.getExtra().rawEcpm = rewardAd.getRawEcpm();
                    nativeAdItem.setEcpm(rewardAd.getEcpm());

                    // The item is reported ready before it is registered with setRewardAd.
                    setter.onAdReady(nativeAdItem);
                    setter.setRewardAd(nativeAdItem);
                } else {
                    setter.onLoadFailed(0, "list empty", adRequest);
                    setter.onShowFailed(0, "list empty", adRequest);
                }
            }
        });
    }
}
