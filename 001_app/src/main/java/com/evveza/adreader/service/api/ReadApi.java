package com.evveza.adreader.service.api;

import android.content.Context;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import java.util.HashMap;
import java.util.Map;

public class ReadApi {
    private static final String TAG = "ReadApi";
    private static volatile ReadApi instance;

    public static ReadApi instance() {
        if (instance == null) {
            synchronized (ReadApi.class) {
                if (instance == null) {
                    instance = new ReadApi();
                }
            }
        }
        return instance;
    }

    public void getChapterEndTaskConfig(Context context, int bookId, String bookIds, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("bookIds", bookIds == null ? "" : bookIds);
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 85, params), params, listener);
    }

    public void getTTSConfig(Context context, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 92, params), params, listener);
    }

    public void getUserReadTaskConfig(Context context, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 16, params), params, listener);
    }
}
