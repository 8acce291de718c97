package com.evveza.adreader.service.api;

import android.content.Context;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import java.util.HashMap;
import java.util.Map;

public class BookStoreApi {
    private static final String TAG = "BookStoreApi";
    private static volatile BookStoreApi instance;

    public static BookStoreApi instance() {
        if (instance == null) {
            synchronized (BookStoreApi.class) {
                if (instance == null) {
                    instance = new BookStoreApi();
                }
            }
        }
        return instance;
    }

    public void getRankListData(Context context, int sectionId, int page, String priorityBookIds, ApiListener listener) {
        getRankListData(context, sectionId, page, priorityBookIds, listener, null);
    }

    /**
     * tag names the request (for cancelling); null uses this API's tag.
     */
    public void getRankListData(Context context, int sectionId, int page, String priorityBookIds, ApiListener listener, Object tag) {
        Map<String, String> params = new HashMap<>();
        params.put("sectionId", String.valueOf(sectionId));
        params.put("page", String.valueOf(page));
        if (priorityBookIds != null) {
            params.put("priorityBookIds", priorityBookIds);
        }
        ApiEngine.postFormASyncWithTag(tag == null ? TAG : String.valueOf(tag), ActionUrl.getUrl(context, 43, params), params, listener);
    }
}
