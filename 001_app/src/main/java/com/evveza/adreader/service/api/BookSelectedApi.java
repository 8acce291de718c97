package com.evveza.adreader.service.api;

import android.content.Context;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import java.util.HashMap;
import java.util.Map;

public class BookSelectedApi {
    private static final String TAG = "BookSelectedApi";
    private static volatile BookSelectedApi instance;

    public static BookSelectedApi instance() {
        if (instance == null) {
            synchronized (BookSelectedApi.class) {
                if (instance == null) {
                    instance = new BookSelectedApi();
                }
            }
        }
        return instance;
    }

    public void getRankListSecondPage(Context context, int classify, int rankId, int secondTabId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("classify", String.valueOf(classify));
        params.put("rankId", String.valueOf(rankId));
        params.put("tabId", String.valueOf(secondTabId));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 79, params), params, listener);
    }

    public void getRankListConfigData(Context context, int classify, int rankId, int historyBookId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("classify", String.valueOf(classify));
        params.put("rankId", String.valueOf(rankId));
        params.put("historyBookId", String.valueOf(historyBookId));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 75, params), params, listener);
    }

    public void getBookRankListDataNew(Context context, String channelId, int type, int rankId, int page, int per,
                                       ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("type", String.valueOf(type));
        params.put("rankId", String.valueOf(rankId));
        params.put("page", String.valueOf(page));
        params.put("per", String.valueOf(per));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 76, params), params, listener);
    }
}
