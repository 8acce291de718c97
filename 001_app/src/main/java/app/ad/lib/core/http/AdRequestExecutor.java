package app.ad.lib.core.http;

import android.content.Context;

import java.util.Map;

import okhttp3.RequestBody;

import ad.core.callback.AdRequest;
import ad.sdk.api.core.nativead.BaseNativeAd;
import app.bid.model.BaseResponse;
import app.bid.model.BidConfig;

/**
 * The executor of the HMS and RTB sources: a JSON or byte body posted to the exchange.
 */
public class AdRequestExecutor extends ad.sdk.thirdparty.api.net.AdRequestExecutor {

    public static RequestBody encodeBody(String json) {
        return RequestBody.create(json == null ? "" : json, JSON);
    }

    public static <T, R extends BaseResponse> void request(Context context, String url, Map<String, String> headers,
                                                           RequestBody body, Class<R> responseClass,
                                                           Class<? extends BaseNativeAd> nativeClass,
                                                           Class<? extends T> adClass, String requestId,
                                                           AdRequest slot, BidConfig bidConfig,
                                                           AdHttpCallback<T, R> callback) {
        execute(context, url, headers, body, responseClass, nativeClass, adClass, requestId, slot, bidConfig, callback);
    }
}
