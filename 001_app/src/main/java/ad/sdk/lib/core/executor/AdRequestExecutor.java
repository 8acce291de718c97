package ad.sdk.lib.core.executor;

import android.content.Context;

import com.evveza.common.util.Util;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.RequestBody;

import ad.core.callback.AdRequest;
import ad.sdk.api.core.nativead.BaseNativeAd;
import app.bid.model.BaseResponse;
import app.bid.model.BidConfig;

/**
 * The DSP server's executor: a gzip-compressed JSON request, answered like every exchange.
 */
public class AdRequestExecutor extends ad.sdk.thirdparty.api.net.AdRequestExecutor {

    public static String toJson(Object data) {
        return data == null ? "{}" : Util.Gson.toJson(data);
    }

    public static RequestBody gzipJsonBody(String json) {
        return RequestBody.create(gzipBytes((json == null ? "" : json).getBytes(StandardCharsets.UTF_8)), JSON);
    }

    public static <T, R extends BaseResponse> void requestAds(Context context, String url, Map<String, String> headers,
                                                              RequestBody body, Class<R> responseClass,
                                                              Class<? extends BaseNativeAd> nativeClass,
                                                              Class<? extends T> adClass, String requestId,
                                                              AdRequest slot, BidConfig bidConfig,
                                                              AdHttpCallback<T, R> callback) {
        execute(context, url, headers, body, responseClass, nativeClass, adClass, requestId, slot, bidConfig, callback);
    }
}
