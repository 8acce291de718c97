package app.ad.sdk.core.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.core.callback.AdRequest;
import ad.site.AdLoadListener;
import ad.site.AdSiteManager;
import ad.site.base.AdSlot2;
import app.ad.api.model.ApiAdResponse;
import app.ad.api.model.ApiNativeAd;
import app.ads.lenovo.request.UuidRequest;
import app.bid.model.BidConfig;
import app.bid.model.result.BaseAdResult;

/**
 * The local API source's executor: the request's place goes to AdSiteManager instead of a server,
 * and the slot it answers with is bound to an ApiNativeAd and wrapped in a new ad of the asked class.
 */
public class AdRequestExecutor {
    public static final int ERROR_PARSE = -3;
    public static final int ERROR_NO_AD = -4;

    public interface AdHttpCallback<T, R> {
        void onSuccess(List<T> ads);

        void onError(R response, int code, String message);
    }

    public static <T> void execute(final Map<String, String> headers, UuidRequest request, final Class<? extends T> adClass,
                                   final String requestId, final AdRequest slot, final BidConfig bidConfig,
                                   final AdHttpCallback<T, ApiAdResponse> callback) {
        AdSiteManager.dispatchRequest(request.innerRequest, new AdLoadListener() {
            @Override
            public void onLoaded(AdSlot2 adSlot) {
                if (adSlot == null) {
                    callback.onError(null, ERROR_NO_AD, "no ad");
                    return;
                }
                ApiAdResponse response = new ApiAdResponse();
                response.setNativeAd(adSlot);
                List<T> ads = new ArrayList<>();
                try {
                    for (AdSlot2 item : response.getList()) {
                        ApiNativeAd nativeAd = new ApiNativeAd();
                        nativeAd.bindData(response.getData(), item, slot, bidConfig, requestId, headers);
                        T ad = adClass.newInstance();
                        if (ad instanceof BaseAdResult) {
                            ((BaseAdResult) ad).setNativeAd(nativeAd);
                        }
                        ads.add(ad);
                    }
                } catch (Exception e) {
                    callback.onError(response, ERROR_PARSE, e.toString());
                    return;
                }
                callback.onSuccess(ads);
            }

            @Override
            public void onLoadFail(int code, String msg) {
                callback.onError(null, code, msg);
            }
        });
    }
}
