package ad.sdk.mediation.platform.api.special.insert;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import ad.core2.AdSdk;
import ad.insert.InsertAdSetter;
import ad.manager2.AdManager;
import ad.sdk.insertad.InsertAd;
import ad.sdk.insertad.InsertAdLoadListener;
import app.ad.request.AdRequest;

/**
 * Loads one insert ad from an API source (request type 3) and hands it to the setter.
 */
public class InsertAdLoader {

    public void load(Context context, AdRequest adRequest, InsertAdSetter setter) {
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
                .setRequestType(3)
                .build();

        AdSdk.getApiManager().getAdapter(request).onAdShown(context, request, new InsertAdLoadListener() {
            @Override
            public void onAdLoaded(List<InsertAd> adList) {
                if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                    setter.onLoadFailed(0, "list empty", adRequest);
                    setter.onShowFailed(0, "list empty", adRequest);
                    return;
                }
                InsertAd insertAd = adList.get(0);
                ApiInsertAd ad = new ApiInsertAd(insertAd, adRequest);
                ad.setAdStyle(13);
                ad.setMaterialType(4);
                ad.setBehavior(0);
                ad.setCp(insertAd.getDspName());
                ad.setAdRequestId("");
                ad.setEcpm(insertAd.getEcpm());
                setter.onAdReady(ad);
                setter.setInsertAd(ad);
            }

            @Override
            public void onError(int code, String message) {
                if (code != -100810 && code != -100811) {
                    setter.onLoadFailed(code, message, adRequest);
                }
                setter.onShowFailed(code, message, adRequest);
            }
        });
    }
}
