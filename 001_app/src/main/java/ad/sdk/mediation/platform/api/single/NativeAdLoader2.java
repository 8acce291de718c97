package ad.sdk.mediation.platform.api.single;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ad.core2.AdSdk;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import ad.sdk.mediation.platform.api.ApiLoadRequests;
import ads.nativead.bridge.AdHelper;
import ads.nativead.bridge.loader.NativeAdAdapter;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

/**
 * Loads single native ads from an API source (request type 1) and wraps each in a NativeAdAdapter.
 */
public class NativeAdLoader2 {

    public void loadAds(Context context, AdRequest request, CardFactory factory, NativeAdLoadListener listener) {
        ad.core.callback.AdRequest loadRequest = ApiLoadRequests.build(request, 1);

        AdSdk.getApiManager().getAdapter(loadRequest).onAdClicked(context, loadRequest, new ad.sdk.nativead.NativeAdLoadListener() {
            @Override
            public void onAdLoaded(List<ad.sdk.nativead.NativeAd2> adList) {
                if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                    listener.onLoadFailed(0, "list empty", request);
                    listener.onShowFailed(0, "list empty", request);
                    return;
                }
                List<NativeAd2> list = new ArrayList<>();
                for (ad.sdk.nativead.NativeAd2 item : adList) {
                    if (item.getMaterialType() == 0) {
                        continue;
                    }
                    NativeAdAdapter ad = new NativeAdAdapter(item, request);
                    ad.setAdFactory(factory);
                    ad.setAdStyle(request.requestAdType);
                    ad.setMaterialType(AdHelper.toMaterialCode(item));
                    ad.setBehavior(AdHelper.toBehaviorCode(item));
                    ad.setCp(item.getDspName());
                    ad.setAdRequestId("");
                    ad.setEcpm(item.getEcpm());
                    listener.onAdReady(ad);
                    list.add(ad);
                }
                listener.onAdLoaded(list);
            }

            @Override
            public void onError(int code, String message) {
                if (code != -100810 && code != -100811) {
                    listener.onLoadFailed(code, message, request);
                }
                listener.onShowFailed(code, message, request);
            }
        });
    }
}
