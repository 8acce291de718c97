package ad.sdk.mediation.platform.api;

import com.google.gson.Gson;

import ad.manager2.AdManager;
import app.ad.request.AdRequest;

/**
 * Builds the API sources' load request from the app's request: the slot's content, size and flags, and the
 * request type (1 native, 3 insert, 5 splash, 7 activity).
 */
public final class ApiLoadRequests {
    private ApiLoadRequests() {
    }

    public static ad.core.callback.AdRequest build(AdRequest adRequest, int requestType) {
        int reqCount = adRequest.adContentItem.content.reqCount;
        if (reqCount <= 0) {
            reqCount = 1;
        }
        String extra2 = "";
        if (adRequest.extraMap != null) {
            extra2 = new Gson().toJson(adRequest.extraMap);
        }
        return new ad.core.callback.AdRequest.Builder()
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
                .setNight(AdManager.isNightMode())
                .setSensibility(adRequest.adContentItem.content.sensitivity)
                .setTriggerMode(adRequest.adContentItem.content.triggerMode)
                .setLocalOption(adRequest.localOption)
                .setSessionId(adRequest.sessionId)
                .setBookId(adRequest.bookId)
                .setChapterId(adRequest.chapterId)
                .setYyRequestId(adRequest.requestId)
                .setExtra2(extra2)
                .setRequestType(requestType)
                .build();
    }
}
