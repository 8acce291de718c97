package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public class UserApi {
    private static final String TAG = "UserApi";
    public static final String KEY_USER_ACCOUNT = "key_user_account_info";
    public static final String KEY_USER_VIP = "key_user_vip_info";
    public static final String KEY_USER_BIND = "key_user_bind_info";
    private static volatile UserApi instance;

    public interface ResultListener {
        void onResult(int code, Object data);
    }

    public static UserApi instance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    public void exchangeVip(Context context, int configId, int pageSource, String originChapterIndex, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("configId", String.valueOf(configId));
        params.put("pageSource", String.valueOf(pageSource));
        params.put("originChapterIndex", originChapterIndex == null ? "" : originChapterIndex);
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 67, params), params, listener);
    }

    /**
     * Refreshes the cached account (coins, balance); source tells the server who asked.
     */
    public void getUserAccountInfo(Context context, ResultListener listener, int source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", String.valueOf(source));
        fetchAndStore(context, ActionUrl.getUrl(context, 98, params), params, KEY_USER_ACCOUNT, listener);
    }

    public void getUserVipInfo(Context context, int source, ResultListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("source", String.valueOf(source));
        fetchAndStore(context, ActionUrl.getUrl(context, 14, params), params, KEY_USER_VIP, listener);
    }

    public void userCheckBind(Context context) {
        Map<String, String> params = new HashMap<>();
        fetchAndStore(context, ActionUrl.getUrl(context, 10, params), params, KEY_USER_BIND, null);
    }

    private void fetchAndStore(Context context, String url, Map<String, String> params, String key, ResultListener listener) {
        Context appContext = context.getApplicationContext();
        ApiEngine.postFormASyncWithTag(TAG, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0 && response.getData() != null) {
                    DefaultKV.getInstance(appContext).putValue(key, String.valueOf(response.getData()));
                }
                if (listener != null) {
                    listener.onResult(response.getCode(), response.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    listener.onResult(code, null);
                }
            }
        }, true);
    }
}
