package com.evveza.adreader.ui.read.readPage.listen;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds up listening seconds per book and chapter and sends them to the TTS report endpoint once a
 * minute's worth has gathered; a failed send keeps the seconds for the next one.
 */
public class ListenTimeReporter {
    private static final String TAG = "ListenTimeReporter";
    private static final int REPORT_SECONDS = 60;
    private static volatile ListenTimeReporter instance;

    private int pendingSeconds;
    private int bookId;
    private int chapterId;
    private boolean sending;

    public static ListenTimeReporter getInstance() {
        if (instance == null) {
            synchronized (ListenTimeReporter.class) {
                if (instance == null) {
                    instance = new ListenTimeReporter();
                }
            }
        }
        return instance;
    }

    public synchronized void reportListenTime(int seconds, int bookId, int chapterId) {
        if (seconds <= 0) {
            return;
        }
        if ((this.bookId != bookId || this.chapterId != chapterId) && pendingSeconds > 0) {
            sending = false;
            send();
        }
        this.bookId = bookId;
        this.chapterId = chapterId;
        pendingSeconds += seconds;
        if (pendingSeconds >= REPORT_SECONDS) {
            send();
        }
    }

    public synchronized int getPendingSeconds() {
        return pendingSeconds;
    }

    private void send() {
        if (sending) {
            return;
        }
        final int seconds = pendingSeconds;
        pendingSeconds = 0;
        sending = true;
        Context context = EvveZaApplication.getContext();
        Map<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("chapterId", String.valueOf(chapterId));
        params.put("duration", String.valueOf(seconds));
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 128, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                done(response.getCode() == 0 ? 0 : seconds);
            }

            @Override
            public void onFailure(int code, String msg) {
                done(seconds);
            }
        });
    }

    private synchronized void done(int unsentSeconds) {
        sending = false;
        pendingSeconds += unsentSeconds;
    }
}
