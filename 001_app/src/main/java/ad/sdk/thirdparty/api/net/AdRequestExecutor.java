package ad.sdk.thirdparty.api.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import ad.core.callback.AdRequest;
import ad.sdk.api.core.nativead.BaseNativeAd;
import app.bid.model.BaseResponse;
import app.bid.model.BidConfig;
import app.bid.model.result.BaseAdResult;

/**
 * Sends an exchange's bid request and turns its answer into ads: the body is parsed into the
 * response class, each item of its list is bound to a new native object, and each native object
 * is wrapped in a new instance of the ad class. Callbacks run on the main thread.
 */
public class AdRequestExecutor extends ad.sdk.api.core.net.AdRequestExecutor {
    public static final int ERROR_PARSE = -3;
    public static final int ERROR_NO_AD = -4;

    public interface AdHttpCallback<T, R> {
        void onSuccess(List<T> ads);

        void onFailure(R response, int code, String msg);
    }

    public static RequestBody toRequestBody(byte[] data) {
        return RequestBody.create(data == null ? new byte[0] : data, null);
    }

    public static <T, R extends BaseResponse> void execute(Context context, String url, final Map<String, String> headers,
                                                           RequestBody body, final Class<R> responseClass,
                                                           final Class<? extends BaseNativeAd> nativeClass,
                                                           final Class<? extends T> adClass, final String requestId,
                                                           final AdRequest slot, final BidConfig bidConfig,
                                                           final AdHttpCallback<T, R> callback) {
        send(url, headers, body, new HttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(null, code, msg);
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                R response;
                try {
                    response = responseClass.newInstance();
                } catch (Exception e) {
                    callback.onFailure(null, ERROR_PARSE, e.toString());
                    return;
                }
                response.parseBody(responseBody);
                if (response.isDataNull()) {
                    callback.onFailure(response, ERROR_PARSE, "empty response");
                    return;
                }
                if (!response.hasMore()) {
                    callback.onFailure(response, response.getCode(), response.getMessage());
                    return;
                }
                List<?> items = response.getList();
                if (items == null || items.isEmpty()) {
                    callback.onFailure(response, ERROR_NO_AD, "no ad");
                    return;
                }
                List<T> ads = new ArrayList<>();
                try {
                    for (Object item : items) {
                        BaseNativeAd nativeAd = nativeClass.newInstance();
                        nativeAd.bindData(response.getData(), item, slot, bidConfig, requestId, headers);
                        T ad = adClass.newInstance();
                        if (ad instanceof BaseAdResult) {
                            ((BaseAdResult) ad).setNativeAd(nativeAd);
                        }
                        ads.add(ad);
                    }
                } catch (Exception e) {
                    callback.onFailure(response, ERROR_PARSE, e.toString());
                    return;
                }
                callback.onSuccess(ads);
            }
        });
    }
}
