package com.evveza.common.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiLogBean;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's HTTP requests with OkHttp and hands the body text back on the main thread.
 * When the setting {@link #BASE_URL_PROPERTY} holds a base such as "http://127.0.0.1:8080", every
 * request goes to that base, keeping its path and query.
 */
public class HttpEngine {
    private static final String TAG = "HttpEngine";
    public static final String BASE_URL_PROPERTY = "evveza.http.base";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static volatile HttpEngine instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public interface ASyncResponseListener {
        void onResponse(Object response, Object tag);

        void onFailure(int code, String reason, Object tag);
    }

    public static HttpEngine getInstance() {
        if (instance == null) {
            synchronized (HttpEngine.class) {
                if (instance == null) {
                    instance = new HttpEngine();
                }
            }
        }
        return instance;
    }

    /**
     * The url with its scheme and host replaced by the configured base, when one is set; a url
     * already on this machine (another server's setting put it there) stays as it is.
     */
    public static String resolveUrl(String url) {
        return resolveUrl(url, System.getProperty(BASE_URL_PROPERTY));
    }

    public static String resolveUrl(String url, String base) {
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost())) {
            return url;
        }
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        String trimmed = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        return trimmed + path + (query == null ? "" : "?" + query);
    }

    public void getASync(String url, Map<String, String> params, ASyncResponseListener listener) {
        HttpUrl httpUrl = HttpUrl.parse(resolveUrl(url));
        if (httpUrl == null) {
            deliverFailure(listener, -1, "bad url: " + url, null);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get(), null, null, listener);
    }

    public void postFormASync(Context context, String url, Map<String, String> params, ApiLogBean logBean,
                              ASyncResponseListener listener) {
        enqueue(postForm(url, params, null), null, logBean, listener);
    }

    public void postFormASync(Context context, String url, Map<String, String> params, Map<String, String> headers,
                              ASyncResponseListener listener) {
        enqueue(postForm(url, params, headers), null, null, listener);
    }

    public void postFormASyncWithTag(Object tag, String url, Map<String, String> params, ASyncResponseListener listener) {
        enqueue(postForm(url, params, null), tag, null, listener);
    }

    /**
     * Posts the form and hands the answer, read into an {@link ApiResponse}, to the listener.
     */
    public void postFormASyncWithTag(Object tag, String url, Map<String, String> params, final ApiListener listener) {
        postFormASyncWithTag(tag, url, params, new ASyncResponseListener() {
            @Override
            public void onResponse(Object response, Object responseTag) {
                ApiResponse apiResponse;
                try {
                    apiResponse = gson.fromJson((String) response, ApiResponse.class);
                } catch (RuntimeException e) {
                    apiResponse = null;
                }
                if (listener == null) {
                    return;
                }
                if (apiResponse == null) {
                    listener.onFailure(-2, "bad response");
                } else {
                    listener.onResponse(apiResponse);
                }
            }

            @Override
            public void onFailure(int code, String reason, Object responseTag) {
                if (listener != null) {
                    listener.onFailure(code, reason);
                }
            }
        });
    }

    /**
     * Posts the form and reads the answer as the given {@link NewApiResponse} type: code 0 hands
     * its data to onSuccess, any other code its code and message to onFailure.
     */
    public <T> void requestApi(Context context, String url, Map<String, String> params, final Type responseType,
                               final NewApiListener<T> listener) {
        enqueue(postForm(url, params, null), null, null, new ASyncResponseListener() {
            @Override
            public void onResponse(Object response, Object tag) {
                NewApiResponse<T> apiResponse;
                try {
                    apiResponse = gson.fromJson((String) response, responseType);
                } catch (RuntimeException e) {
                    apiResponse = null;
                }
                if (listener == null) {
                    return;
                }
                if (apiResponse == null) {
                    listener.onFailure(-2, "bad response");
                } else if (apiResponse.getCode() == 0) {
                    listener.onSuccess(apiResponse.getData());
                } else {
                    listener.onFailure(apiResponse.getCode(), apiResponse.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String reason, Object tag) {
                if (listener != null) {
                    listener.onFailure(code, reason);
                }
            }
        });
    }

    public void postJsonASync(Context context, String url, String json, ApiLogBean logBean, Headers headers,
                              ASyncResponseListener listener) {
        Request.Builder builder = new Request.Builder().url(resolveUrl(url))
                .post(RequestBody.create(json == null ? "" : json, JSON));
        if (headers != null) {
            builder.headers(headers);
        }
        enqueue(builder, null, logBean, listener);
    }

    /**
     * Cancels the requests, queued or running, that were sent with this tag.
     */
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Request.Builder postForm(String url, Map<String, String> params, Map<String, String> headers) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(resolveUrl(url)).post(form.build());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder;
    }

    private void enqueue(Request.Builder builder, final Object tag, final ApiLogBean logBean,
                         final ASyncResponseListener listener) {
        Request request;
        try {
            request = builder.tag(tag).build();
        } catch (IllegalArgumentException e) {
            deliverFailure(listener, -1, e.getMessage(), tag);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                YYLog.logE(TAG, "request failed: " + (logBean != null ? logBean : call.request().url()) + " " + e);
                deliverFailure(listener, -1, e.getMessage(), tag);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                int code = response.code();
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverFailure(listener, code, e.getMessage(), tag);
                    return;
                } finally {
                    response.close();
                }
                if (logBean != null) {
                    YYLog.logD(TAG, logBean + " -> " + code + " " + body);
                }
                if (!response.isSuccessful()) {
                    deliverFailure(listener, code, body, tag);
                    return;
                }
                final String result = body;
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.onResponse(result, tag);
                    }
                });
            }
        });
    }

    private void deliverFailure(final ASyncResponseListener listener, final int code, final String reason,
                                final Object tag) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> listener.onFailure(code, reason, tag));
    }
}
