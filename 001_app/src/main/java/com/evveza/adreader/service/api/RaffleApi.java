package com.evveza.adreader.service.api;

import android.content.Context;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import java.util.HashMap;
import java.util.Map;

public class RaffleApi {
    private static final String TAG = "RaffleApi";
    private static volatile RaffleApi instance;

    public static RaffleApi instance() {
        if (instance == null) {
            synchronized (RaffleApi.class) {
                if (instance == null) {
                    instance = new RaffleApi();
                }
            }
        }
        return instance;
    }

    public void getRaffleConfig(Context context, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 52, params), params, listener);
    }

    public void getRaffleResult(Context context, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 51, params), params, listener);
    }
}
