package com.evveza.adreader.service.api;

import android.content.Context;
import android.text.TextUtils;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import java.util.HashMap;
import java.util.Map;

public class AppApi {
    private static final String TAG = "AppApi";
    private static volatile AppApi instance;

    public static AppApi instance() {
        if (instance == null) {
            synchronized (AppApi.class) {
                if (instance == null) {
                    instance = new AppApi();
                }
            }
        }
        return instance;
    }

    public static final String URL_REPORT_PUSH_ID = ActionUrl.URL_BASE_GOWAY + "/goway/uc/app/user/push/reportToken";

    private String lastReported;

    /**
     * Sends the push token with its vendor once per token and vendor.
     */
    public void reportPushId(String token, String vendor) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String key = vendor + ":" + token;
        if (key.equals(lastReported)) {
            return;
        }
        Context context = EvveZaApplication.getContext();
        Map<String, String> params = new HashMap<>();
        params.put("pushId", token);
        params.put("pushType", vendor);
        String url = ActionUrl.signUrl(context, URL_REPORT_PUSH_ID, params);
        ApiEngine.postFormASyncWithTag(TAG, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    lastReported = key;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
