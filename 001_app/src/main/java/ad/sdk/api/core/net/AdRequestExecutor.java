package ad.sdk.api.core.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP of the API ad sources: tracking GETs and form POSTs, and the plumbing the exchange
 * executors share. Every exchange URL is sent to the base that the system property
 * "ad.exchange.base.url" names (scheme and host replaced, path and query kept).
 */
public class AdRequestExecutor {
    public static final String TAG = "AdRequestExecutor";
    public static final String BASE_URL_PROPERTY = "ad.exchange.base.url";
    public static final String DEFAULT_BASE_URL = "https://adx.bookapp.example";
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_BAD_URL = -2;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private static OkHttpClient client;
    private static Handler mainHandler;

    public interface HttpCallback {
        void onFailure(int code, String msg);

        void onSuccess(ResponseBody body);
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void runOnMain(Runnable runnable) {
        synchronized (AdRequestExecutor.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    public static HttpUrl resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL));
        if (target == null || base == null) {
            return target;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    public static FormBody buildFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    public static byte[] gzipBytes(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data == null ? new byte[0] : data);
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    public static void get(Context context, String url, Map<String, String> headers, HttpCallback callback) {
        send(url, headers, null, callback);
    }

    public static void post(Context context, String url, Map<String, String> headers, RequestBody body, HttpCallback callback) {
        send(url, headers, body == null ? buildFormBody(null) : body, callback);
    }

    /**
     * GET when body is null, else POST. The callback runs on the main thread with the body read
     * into memory, so it can be read there after the connection is gone.
     */
    public static void send(String url, Map<String, String> headers, RequestBody body, final HttpCallback callback) {
        HttpUrl httpUrl = resolveUrl(url);
        if (httpUrl == null) {
            deliverFailure(callback, ERROR_BAD_URL, "bad url: " + url);
            return;
        }
        Request.Builder builder = new Request.Builder().url(httpUrl);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        if (body != null) {
            builder.post(body);
        }
        getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, ERROR_NETWORK, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        deliverFailure(callback, response.code(), response.message());
                        return;
                    }
                    MediaType type = response.body().contentType();
                    final ResponseBody copy = ResponseBody.create(response.body().bytes(), type);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(copy);
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(callback, ERROR_NETWORK, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverFailure(final HttpCallback callback, final int code, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
            }
        });
    }
}
