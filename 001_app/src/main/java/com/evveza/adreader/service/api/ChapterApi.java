package com.evveza.adreader.service.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;
import java.util.Map;

import novel.core.app.widget.recharge.RechargeDialogs;

public class ChapterApi {
    private static final String TAG = "ChapterApi";
    private static volatile ChapterApi instance;

    private boolean inBuyView;

    public static ChapterApi instance() {
        if (instance == null) {
            synchronized (ChapterApi.class) {
                if (instance == null) {
                    instance = new ChapterApi();
                }
            }
        }
        return instance;
    }

    public void setInBuyView(boolean inBuyView) {
        this.inBuyView = inBuyView;
    }

    public boolean isInBuyView() {
        return inBuyView;
    }

    public void getChapterList(Context context, int bookId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 3, params), params, listener, true);
    }

    public void downloadChapter(Context context, int bookId, int chapterId, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("chapterId", String.valueOf(chapterId));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 0, params), params, listener, true);
    }

    /**
     * Buys the chapter from the balance and returns its content; autoBuy keeps buying the chapters
     * that follow as they are opened.
     */
    public void buyChapter(Context context, int bookId, int chapterId, boolean autoBuy, ApiListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("chapterId", String.valueOf(chapterId));
        params.put("buy", "1");
        params.put("autoBuy", autoBuy ? "1" : "0");
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 0, params), params, listener, true);
    }

    public void startRechargeDialog(Activity activity, int type, String trace, RechargeDialogs.RechargeListener listener) {
        RechargeDialogs.show(activity, type, trace, listener);
    }

    /**
     * type 2 opens a chapter recharge, 3 the VIP page; eventCode travels as the page's trace.
     */
    public void startRechargeWebView(Context context, int type, String title, String url, String eventCode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.TITLE_DATA_EXTRA, title);
        intent.putExtra(WebViewActivity.URL_DATA_EXTRA, url);
        intent.putExtra(WebViewActivity.ACTION_DATA_EXTRA, type == 3 ? "vip" : "recharge");
        intent.putExtra(WebViewActivity.FROM_EXTRA, eventCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
