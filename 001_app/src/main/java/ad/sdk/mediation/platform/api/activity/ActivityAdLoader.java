package ad.sdk.mediation.platform.api.activity;

import android.content.Context;

import ad.activity.ActivityAdSetter;
import ad.core2.AdSdk;
import ad.sdk.feedad.FeedAd;
import ad.sdk.feedad.FeedAdLoadListener;
import ad.sdk.mediation.platform.api.ApiLoadRequests;
import ads.nativead.bridge.AdHelper;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

/**
 * Loads one feed ad from an API source (request type 7) for an activity slot.
 */
public class ActivityAdLoader {

    public void loadNativeAd(Context context, AdRequest adRequest, CardFactory adFactory, ActivityAdSetter listener) {
        ad.core.callback.AdRequest request = ApiLoadRequests.build(adRequest, 7);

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
