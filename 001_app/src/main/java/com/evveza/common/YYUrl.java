package com.evveza.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Appends the client's identity to an API url and signs it: "sign" is the md5 of every query and
 * post parameter, sorted by name, followed by the app key.
 */
public class YYUrl {

    public static String signUrl(Context context, String url, String appVersion, String appId, String oaid,
                                 String channel, String androidId, String imei, String token, String openId,
                                 Map<String, String> postParams, String deviceId, String unionId, String userId,
                                 String appKey) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        TreeMap<String, String> query = new TreeMap<>();
        put(query, "appVersion", appVersion);
        put(query, "appId", appId);
        put(query, "oaid", oaid);
        put(query, "channel", channel);
        put(query, "androidId", androidId);
        put(query, "imei", imei);
        put(query, "token", token);
        put(query, "openId", openId);
        put(query, "deviceId", deviceId);
        put(query, "unionId", unionId);
        put(query, "userId", userId);
        put(query, "packageName", context == null ? "" : context.getPackageName());
        put(query, "timestamp", String.valueOf(System.currentTimeMillis()));

        TreeMap<String, String> signed = new TreeMap<>(query);
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            put(signed, name, uri.getQueryParameter(name));
        }
        if (postParams != null) {
            for (Map.Entry<String, String> entry : postParams.entrySet()) {
                put(signed, entry.getKey(), entry.getValue());
            }
        }
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            source.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        source.append("key=").append(appKey == null ? "" : appKey);

        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        builder.appendQueryParameter("sign", YYUtils.md5(source.toString()));
        return builder.build().toString();
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            map.put(key, value == null ? "" : value);
        }
    }
}
