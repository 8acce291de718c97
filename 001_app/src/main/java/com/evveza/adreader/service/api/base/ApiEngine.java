package com.evveza.adreader.service.api.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form requests to the app's own API and hands the parsed {code, msg, data} reply to an
 * ApiListener. The host of every URL can be pointed elsewhere with the system property
 * "bookapp.api.base" (scheme and host, e.g. http://127.0.0.1:8080).
 */
public class ApiEngine {
    private static final String TAG = "ApiEngine";
    public static final String BASE_PROPERTY = "bookapp.api.base";

    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, List<Call>> TAGGED_CALLS = new HashMap<>();
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void postFormASyncWithTag(String tag, String url, Map<String, String> params, ApiListener listener) {
        postFormASyncWithTag(tag, url, params, listener, false);
    }

    public static void postFormASyncWithTag(String tag, String url, Map<String, String> params, ApiListener listener,
                                            boolean onMainThread) {
        post(tag, url, params, listener, onMainThread);
    }

    public static void postFormASync(Context context, String url, Map<String, String> params, ApiListener listener,
                                     String tag, boolean onMainThread) {
        post(tag, url, params, listener, onMainThread);
    }

    public static void cancel(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        List<Call> calls;
        synchronized (TAGGED_CALLS) {
            calls = TAGGED_CALLS.remove(tag);
        }
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    static String resolve(String url) {
        String base = System.getProperty(BASE_PROPERTY);
        if (TextUtils.isEmpty(base) || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        return base + (path < 0 ? "" : url.substring(path));
    }

    private static void post(String tag, String url, Map<String, String> params, ApiListener listener,
                             boolean onMainThread) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        final Call call;
        try {
            call = client().newCall(new Request.Builder().url(resolve(url)).post(form.build()).build());
        } catch (IllegalArgumentException e) {
            deliverFailure(listener, -1, "bad url: " + url, onMainThread);
            return;
        }
        if (!TextUtils.isEmpty(tag)) {
            synchronized (TAGGED_CALLS) {
                List<Call> calls = TAGGED_CALLS.get(tag);
                if (calls == null) {
                    calls = new ArrayList<>();
                    TAGGED_CALLS.put(tag, calls);
                }
                calls.add(call);
            }
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                untrack(tag, c);
                if (!c.isCanceled()) {
                    deliverFailure(listener, -1, e.getMessage(), onMainThread);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                untrack(tag, c);
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        deliverFailure(listener, response.code(), response.message(), onMainThread);
                        return;
                    }
                    ApiResponse apiResponse = parse(response.body().string());
                    if (apiResponse == null) {
                        deliverFailure(listener, -2, "bad response", onMainThread);
                        return;
                    }
                    deliver(() -> {
                        if (listener != null) {
                            listener.onResponse(apiResponse);
                        }
                    }, onMainThread);
                } catch (Exception e) {
                    deliverFailure(listener, -2, e.getMessage(), onMainThread);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * The reply's data is handed on as JSON text, whatever its JSON type.
     */
    static ApiResponse parse(String body) {
        JsonElement element = JsonParser.parseString(body);
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        JsonElement data = object.get("data");
        if (data != null && !data.isJsonNull() && !(data.isJsonPrimitive() && data.getAsJsonPrimitive().isString())) {
            object.addProperty("data", data.toString());
        }
        return GSON.fromJson(object, ApiResponse.class);
    }

    private static void untrack(String tag, Call call) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        synchronized (TAGGED_CALLS) {
            List<Call> calls = TAGGED_CALLS.get(tag);
            if (calls != null) {
                calls.remove(call);
                if (calls.isEmpty()) {
                    TAGGED_CALLS.remove(tag);
                }
            }
        }
    }

    private static void deliverFailure(ApiListener listener, int code, String msg, boolean onMainThread) {
        deliver(() -> {
            if (listener != null) {
                listener.onFailure(code, msg == null ? "" : msg);
            }
        }, onMainThread);
    }

    private static void deliver(Runnable runnable, boolean onMainThread) {
        if (onMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(runnable);
        } else {
            runnable.run();
        }
    }
}
