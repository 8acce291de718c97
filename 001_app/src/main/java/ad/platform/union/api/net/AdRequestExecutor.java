package ad.platform.union.api.net;

import android.content.Context;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import ad.core.callback.AdRequest;
import ad.sdk.api.core.nativead.BaseNativeAd;
import app.bid.model.BaseResponse;
import app.bid.model.BidConfig;

/**
 * The JD exchange's executor: a gzip-compressed protobuf body; a failure comes to onError.
 */
public class AdRequestExecutor extends ad.sdk.api.core.net.AdRequestExecutor {

    public interface AdHttpCallback<T, R> {
        void onSuccess(List<T> ads);

        void onError(R response, int code, String message);
    }

    public static byte[] encodeBody(byte[] data) {
        return gzipBytes(data);
    }

    public static RequestBody createRequestBody(byte[] data) {
        return RequestBody.create(data == null ? new byte[0] : data, OCTET_STREAM);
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
