package ad.sdk.mediation.platform.api.special.insert;

import android.content.Context;

import java.util.List;

import ad.core2.AdSdk;
import ad.insert.InsertAdSetter;
import ad.sdk.insertad.InsertAd;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.mediation.platform.api.ApiLoadRequests;
import app.ad.request.AdRequest;

/**
 * Loads one insert ad from an API source (request type 3) and hands it to the setter.
 */
public class InsertAdLoader {

    public void load(Context context, AdRequest adRequest, InsertAdSetter setter) {
        ad.core.callback.AdRequest request = ApiLoadRequests.build(adRequest, 3);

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
