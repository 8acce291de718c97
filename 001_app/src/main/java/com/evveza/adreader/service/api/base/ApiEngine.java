package com.evveza.adreader.service.api.base;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Posts form requests to the app's own API through HttpEngine (whose tag cancels them) and hands
 * the parsed {code, msg, data} reply to an ApiListener. data is passed on as JSON text.
 */
public class ApiEngine {
    private static final String TAG = "ApiEngine";
    private static final Gson GSON = new Gson();

    public static void postFormASyncWithTag(String tag, String url, Map<String, String> params, ApiListener listener) {
        postFormASyncWithTag(tag, url, params, listener, false);
    }

    /**
     * HttpEngine answers on the main thread, so onMainThread holds either way.
     */
    public static void postFormASyncWithTag(String tag, String url, Map<String, String> params, ApiListener listener,
                                            boolean onMainThread) {
        HttpEngine.getInstance().postFormASyncWithTag(TextUtils.isEmpty(tag) ? null : tag, url, params,
                new HttpEngine.ASyncResponseListener() {
                    @Override
                    public void onResponse(Object response, Object requestTag) {
                        ApiResponse apiResponse = null;
                        try {
                            apiResponse = parse(String.valueOf(response));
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
                    public void onFailure(int code, String reason, Object requestTag) {
                        if (listener != null) {
                            listener.onFailure(code, reason == null ? "" : reason);
                        }
                    }
                });
    }

    public static void postFormASync(Context context, String url, Map<String, String> params, ApiListener listener,
                                     String tag, boolean onMainThread) {
        postFormASyncWithTag(tag, url, params, listener, onMainThread);
    }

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
}
