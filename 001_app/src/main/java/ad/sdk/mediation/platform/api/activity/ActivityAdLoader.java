package ad.sdk.mediation.platform.api.activity;

import android.content.Context;

import com.google.gson.Gson;

import ad.activity.ActivityAdSetter;
import ad.core2.AdSdk;
import ad.manager2.AdManager;
import ad.sdk.feedad.FeedAd;
import ad.sdk.feedad.FeedAdLoadListener;
import ads.nativead.bridge.AdHelper;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

/**
 * Loads one feed ad from an API source (request type 7) for an activity slot.
 */
public class ActivityAdLoader {

    public void loadNativeAd(Context context, AdRequest adRequest, CardFactory adFactory, ActivityAdSetter listener) {
        int reqCount = adRequest.adContentItem.content.reqCount;
        if (reqCount <= 0) {
            reqCount = 1;
        }
        String extra2 = "";
        if (adRequest.extraMap != null) {
            extra2 = new Gson().toJson(adRequest.extraMap);
        }
        ad.core.callback.AdRequest request = new ad.core.callback.AdRequest.Builder()
                .setCp(adRequest.adContentItem.content.cp)
                .setAppId(adRequest.adContentItem.content.appKey)
                .setPlaceId(adRequest.adContentItem.content.placeId)
                .setReqCount(reqCount)
                .setWidth(adRequest.width)
                .setHeight(adRequest.height)
                .setBidding(adRequest.adContentItem.isDynamicLevelValid())
                .setBidFloor(adRequest.adContentItem.getContentFlag())
                .setSiteId(adRequest.siteId)
                .setStyle(adRequest.adContentItem.content.style)
                .setExtras(adRequest.adContentItem.content.extra)
                .setAutoDownload(!adRequest.adContentItem.isCloseable())
                .setNight(AdManager.isAdEnabled())
                .setSensibility(adRequest.adContentItem.content.sensitivity)
                .setTriggerMode(adRequest.adContentItem.content.triggerMode)
                .setLocalOption(adRequest.localOption)
                .setSessionId(adRequest.sessionId)
                .setBookId(adRequest.bookId)
                .setChapterId(adRequest.chapterId)
                .setYyRequestId(adRequest.requestId)
                .setExtra2(extra2)
                .setRequestType(7)
                .build();

        AdSdk.getApiManager().getAdapter(request).onAdLoaded(context, request, new FeedAdLoadListener() {
            @Override
            public void onAdLoaded(FeedAd feedAd) {
                if (feedAd == null) {
                    listener.onShowFailed(0, "obj is null", adRequest);
                    listener.onLoadFailed(0, "obj is null", adRequest);
                    return;
                }
                ApiActivityAd ad = new ApiActivityAd(feedAd, adRequest);
                ad.setAdFactory(adFactory);
                ad.setAdStyle(adRequest.requestAdType);
                ad.setMaterialType(AdHelper.toMaterialCode(feedAd));
                ad.setBehavior(AdHelper.toBehaviorCode(feedAd));
                ad.setCp(feedAd.getDspName());
                ad.setAdRequestId("");
                ad.getExtra().extraInfo = feedAd.getExtra();
                ad.setEcpm(feedAd.getEcpm());
                listener.onAdReady(ad);
                listener.setActivityAd(ad);
            }

            @Override
            public void onError(int code, String message) {
                if (code != -100810 && code != -100811) {
                    listener.onShowFailed(code, message, adRequest);
                }
                listener.onLoadFailed(code, message, adRequest);
            }
        });
    }
}
