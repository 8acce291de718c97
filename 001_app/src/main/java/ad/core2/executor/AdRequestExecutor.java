package ad.core2.executor;

import android.content.Context;

import com.evveza.common.util.Util;

import java.util.Map;

import okhttp3.RequestBody;

import ad.core.callback.AdRequest;
import ad.sdk.api.core.nativead.BaseNativeAd;
import app.bid.model.BaseResponse;
import app.bid.model.BidConfig;

/**
 * The pangolin H5 source's executor: the signed request map sent as a JSON body.
 */
public class AdRequestExecutor extends ad.sdk.thirdparty.api.net.AdRequestExecutor {

    public interface AdHttpCallback<T, R> extends ad.sdk.thirdparty.api.net.AdRequestExecutor.AdHttpCallback<T, R> {
    }

    public static RequestBody encode(Map<String, Object> params) {
        return RequestBody.create(Util.Gson.toJson(params), JSON);
    }

    public static <T, R extends BaseResponse> void executeRequest(Context context, String url, Map<String, String> headers,
                                                                  RequestBody body, Class<R> responseClass,
                                                                  Class<? extends BaseNativeAd> nativeClass,
                                                                  Class<? extends T> adClass, String requestId,
                                                                  AdRequest slot, BidConfig bidConfig,
                                                                  AdHttpCallback<T, R> callback) {
        execute(context, url, headers, body, responseClass, nativeClass, adClass, requestId, slot, bidConfig, callback);
    }
}
