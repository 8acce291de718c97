package ad.sdk.mediation.platform.api.special.splash;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import ad.core2.AdSdk;
import ad.data.splash.SplashBindable;
import ad.manager2.AdManager;
import app.ad.request.AdRequest;
import app.ad.thirdparty.api.bridge.splash.RewardAdBase;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import app.card.item.factory.CardFactory;

/**
 * Loads one splash ad from an API source (request type 5) and hands it to the listener.
 */
public class SplashAdLoader {

    public void load(Context context, AdRequest adRequest, CardFactory factory, SplashBindable listener) {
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
                .setRequestType(5)
                .build();

        AdSdk.getApiManager().getAdapter(request).onAdProgress(context, request, adRequest.adContentItem.content.timeout,
                new SplashAdListener() {
            @Override
            public void onAdLoaded(List<RewardAdBase> adList) {
                if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                    listener.onLoadFailed(0, "list empty", adRequest);
                    listener.onShowFailed(0, "list empty", adRequest);
                    return;
                }
                RewardAdBase splashAd = adList.get(0);
                ApiSplashAd ad = new ApiSplashAd(splashAd, adRequest);
                ad.setAdFactory(factory);
                ad.setAdStyle(adRequest.requestAdType);
                ad.setMaterialType(splashAd.getMaterialType());
                ad.setBehavior(splashAd.getBehavior());
                ad.setCp(splashAd.getDspName());
                ad.setAdRequestId("");
                ad.setEcpm(splashAd.getEcpm());
                listener.onAdReady(ad);
                listener.onAdLoad(ad);
            }

            @Override
            public void onLoadSuccess(List<RewardAdBase> ads) {
                onAdLoaded(ads);
            }

            @Override
            public void onError(int code, String message) {
                if (code != -100810 && code != -100811) {
                    listener.onLoadFailed(code, message, adRequest);
                }
                listener.onShowFailed(code, message, adRequest);
            }
        });
    }
}
