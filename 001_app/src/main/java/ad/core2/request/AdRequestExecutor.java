package ad.core2.request;

import android.content.Context;

import com.evveza.common.util.Util;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import ad.core.callback.AdRequest;
import ad.sdk.api.core.nativead.BaseNativeAd;
import app.bid.model.BaseResponse;
import app.bid.model.BidConfig;

/**
 * The Tairui exchange's executor: the request map sent as a JSON body; a failure comes to onError.
 */
public class AdRequestExecutor extends ad.sdk.api.core.net.AdRequestExecutor {

    public interface AdHttpCallback<T, R> {
        void onSuccess(List<T> ads);

        void onError(R response, int code, String message);
    }

    public static RequestBody toParams(Map<String, Object> params) {
        return RequestBody.create(Util.Gson.toJson(params), JSON);
    }

    public static <T, R extends BaseResponse> void sendRequest(Context context, String url, Map<String, String> headers,
                                                               RequestBody body, Class<R> responseClass,
                                                               Class<? extends BaseNativeAd> nativeClass,
                                                               Class<? extends T> adClass, String requestId,
                                                               AdRequest slot, BidConfig bidConfig,
                                                               final AdHttpCallback<T, R> callback) {
        ad.sdk.thirdparty.api.net.AdRequestExecutor.execute(context, url, headers, body, responseClass, nativeClass,
                adClass, requestId, slot, bidConfig, new ad.sdk.thirdparty.api.net.AdRequestExecutor.AdHttpCallback<T, R>() {
                    @Override
                    public void onSuccess(List<T> ads) {
                        callback.onSuccess(ads);
                    }

                    @Override
                    public void onFailure(R response, int code, String msg) {
                        callback.onError(response, code, msg);
                    }
                });
    }
}
