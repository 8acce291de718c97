package com.evveza.adreader.ui.main.welfare;

import android.content.Context;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.Result;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The sign-in requests a SignRequester sends: the day's sign (welfare sign) and the sign state
 * (seven-day sign config), which comes back as SignData, or null when it cannot be had.
 */
public class SignRequesterDefaults {
    private static final String TAG = "SignRequester";

    public static void postRequest(SignRequester requester, String requestSource, ApiListener listener) {
        Context context = EvveZaApplication.getContext();
        Map<String, String> params = new HashMap<>();
        params.put("source", requestSource == null ? "" : requestSource);
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 115, params), params, listener, true);
    }

    public static void fetchSignData(SignRequester requester, Result<SignData> result) {
        Context context = EvveZaApplication.getContext();
        Map<String, String> params = new HashMap<>();
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 116, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                SignData data = null;
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        data = new Gson().fromJson(String.valueOf(response.getData()), SignData.class);
                    } catch (Exception e) {
                        data = null;
                    }
                }
                result.callBack(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                result.callBack(null);
            }
        }, true);
    }
}
