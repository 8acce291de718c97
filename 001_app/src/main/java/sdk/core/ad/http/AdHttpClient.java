package sdk.core.ad.http;

import android.content.Context;
import android.net.Uri;

import com.evveza.common.YYLog;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.util.Util;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Sends the ad config and reward requests through HttpEngine (which points those on the ad
 * server's hosts at the setting {@link #BASE_URL_PROPERTY}, the others, and all without it, at the
 * app's base) and reads the {code, msg, data} reply into the given type. Code 0 hands data to the
 * listener; any other code, a bad body or a network failure reaches onFailure.
 */
public class AdHttpClient {
    private static final String TAG = "AdHttpClient";
    public static final String BASE_URL_PROPERTY = "ad.config.base.url";
    private static final List<String> AD_HOSTS = Arrays.asList("ads.example", "ads.reader-app.example");

    /**
     * post sends the params as a form body, otherwise as the query of a GET.
     */
    public static <T> void request(Context context, String url, Map<String, String> params, boolean post, Type type,
                                   NewApiListener<T> listener) {
        HttpEngine.ASyncResponseListener callback = new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object response, Object tag) {
                NewApiResponse<T> result;
                try {
                    result = Util.Gson.fromJson(String.valueOf(response), type);
                } catch (RuntimeException e) {
                    YYLog.logE(TAG, "bad response from " + url + ": " + e);
                    result = null;
                }
                if (listener == null) {
                    return;
                }
                if (result == null) {
                    listener.onFailure(-2, "bad response");
                } else if (result.getCode() != 0) {
                    listener.onFailure(result.getCode(), result.getMsg());
                } else {
                    listener.onSuccess(result.getData());
                }
            }

            @Override
            public void onFailure(int code, String reason, Object tag) {
                if (listener != null) {
                    listener.onFailure(code, reason);
                }
            }
        };
        String target = AD_HOSTS.contains(Uri.parse(url).getHost())
                ? HttpEngine.resolveUrl(url, System.getProperty(BASE_URL_PROPERTY)) : url;
        if (post) {
            HttpEngine.getInstance().postFormASync(context, target, params, (Map<String, String>) null, callback);
        } else {
            HttpEngine.getInstance().getASync(target, params, callback);
        }
    }
}
