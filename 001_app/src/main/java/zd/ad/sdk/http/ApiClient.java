package zd.ad.sdk.http;

import android.content.Context;

import com.evveza.common.http.base.NewApiListener;

import java.lang.reflect.Type;
import java.util.Map;

import sdk.core.ad.http.AdHttpClient;

/**
 * Sends an ad-server request and reads the {code, msg, data} reply into the given type, through
 * the ad HTTP client.
 */
public class ApiClient {
    public static <T> void requestApi(Context context, String url, Map<String, String> params, boolean post, Type type,
                                      NewApiListener<T> listener) {
        AdHttpClient.request(context, url, params, post, type, listener);
    }
}
