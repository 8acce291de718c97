package com.evveza.adreader.service.api;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.bean.shelf.BookState;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.module.reader.manager.BookDownloadServiceManager;
import app.download.book.task.DownloadBookManager;
import app.reader.ad.service.db.DatabaseHelper;

public class ShelfApi {
    private static final String TAG = "ShelfApi";
    private static volatile ShelfApi instance;
    private final Gson gson = new Gson();

    public interface OnBookListener {
        void onOpenFail(int errCode, String msg);

        void openBook(int bookId);
    }

    public interface OnBuiltinListener {
        void onLoaded(boolean loaded);
    }

    public static ShelfApi instance() {
        if (instance == null) {
            synchronized (ShelfApi.class) {
                if (instance == null) {
                    instance = new ShelfApi();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the channel's built-in book and puts it on the local shelf.
     */
    public void getBuiltinBookNew(Context context, String builtinBookId, String channel, OnBuiltinListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", builtinBookId == null ? "" : builtinBookId);
        params.put("channel", channel == null ? "" : channel);
        Context appContext = context.getApplicationContext();
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 5, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                BookShelfItem item = response.getCode() == 0 ? saveBook(appContext, response) : null;
                if (listener != null) {
                    listener.onLoaded(item != null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    listener.onLoaded(false);
                }
            }
        });
    }

    public void getDefaultOpenBook(Context context, String bookId, String chapterId, String channel, int retryCount,
                                   OnBookListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId == null ? "" : bookId);
        params.put("chapterId", chapterId == null ? "" : chapterId);
        params.put("channel", channel == null ? "" : channel);
        params.put("retryCount", String.valueOf(retryCount));
        request(context, ActionUrl.getUrl(context, 100, params), params, listener);
    }

    /**
     * Asks the server which book to open for this install, sending the ids already on the shelf.
     */
    public void getPullBook(Context context, List<Integer> localBookIds, OnBookListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookIds", localBookIds == null ? "" : TextUtils.join(",", localBookIds));
        request(context, ActionUrl.getUrl(context, 6, params), params, listener);
    }

    private void request(Context context, String url, Map<String, String> params, OnBookListener listener) {
        Context appContext = context.getApplicationContext();
        ApiEngine.postFormASyncWithTag(TAG, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    listener.onOpenFail(response.getCode(), response.getMsg());
                    return;
                }
                BookShelfItem item = saveBook(appContext, response);
                List<BookState> states = bookStates(response);
                BookDownloadServiceManager.getInstance().whenBound(appContext,
                        () -> DownloadBookManager.getInstance().checkDownloadBooks(states));
                if (item == null || item.getBookId() <= 0) {
                    listener.onOpenFail(-1, "no book");
                } else {
                    listener.openBook(item.getBookId());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onOpenFail(code, msg);
            }
        }, true);
    }

    /**
     * The server's state of the shelf's books (taken off, marked for download), under "updateBooks".
     */
    private List<BookState> bookStates(ApiResponse response) {
        try {
            JsonElement data = JsonParser.parseString(String.valueOf(response.getData()));
            if (!data.isJsonObject()) {
                return null;
            }
            return gson.fromJson(data.getAsJsonObject().get("updateBooks"), new TypeToken<List<BookState>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private BookShelfItem saveBook(Context context, ApiResponse response) {
        String data = String.valueOf(response.getData());
        if (TextUtils.isEmpty(data) || "null".equals(data)) {
            return null;
        }
        BookShelfItem item;
        try {
            item = gson.fromJson(data, BookShelfItem.class);
        } catch (Exception e) {
            return null;
        }
        if (item == null || item.getBookId() <= 0) {
            return item;
        }
        item.setLastReadTime(System.currentTimeMillis());
        DatabaseHelper.getInstance(context).insert(item);
        return item;
    }
}
