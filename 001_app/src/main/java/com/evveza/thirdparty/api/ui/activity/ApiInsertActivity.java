package com.evveza.thirdparty.api.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evveza.common.YYUtils;
import com.evveza.thirdparty.api.response.view.base.BaseApiRenderView;
import com.evveza.thirdparty.api.response.view.insert.horizontal.ApiInsertHorizontalView;
import com.evveza.thirdparty.api.response.view.insert.vertical.ApiInsertVerticalView;

import ad.sdk.insertad.InsertAdAdapter;

/**
 * Shows an API interstitial: the vertical view for a portrait ad, the horizontal one otherwise,
 * with a close button; an auto-close ad closes itself after a few seconds.
 */
public class ApiInsertActivity extends Activity {
    private static final long AUTO_CLOSE_DELAY = 5000L;
    private static InsertAdAdapter pendingAd;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InsertAdAdapter insertAd;
    private boolean closed;

    public static void setInsertAd(InsertAdAdapter adapter) {
        pendingAd = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        insertAd = pendingAd;
        pendingAd = null;
        if (insertAd == null || insertAd.nativeAd == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0x99000000);
        BaseApiRenderView renderView = insertAd.isWithinLimit()
                ? new ApiInsertVerticalView(this, null) : new ApiInsertHorizontalView(this, null);
        root.addView(renderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView closeButton = new TextView(this);
        closeButton.setText("×");
        closeButton.setTextSize(24);
        closeButton.setTextColor(Color.WHITE);
        closeButton.setOnClickListener(v -> close());
        int margin = YYUtils.dp2px(this, 16);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        closeParams.setMargins(margin, margin, margin, margin);
        root.addView(closeButton, closeParams);
        setContentView(root);

        renderView.setNativeAd(insertAd.nativeAd);
        insertAd.bindViews(renderView, renderView.getClickList());
        if (insertAd.isAutoClose()) {
            handler.postDelayed(this::close, AUTO_CLOSE_DELAY);
        }
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        insertAd.notifyAdClose();
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (insertAd != null) {
            insertAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (insertAd != null) {
            insertAd.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
