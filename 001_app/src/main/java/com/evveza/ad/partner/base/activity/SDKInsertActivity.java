package com.evveza.ad.partner.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evveza.common.YYUtils;

import java.util.ArrayList;
import java.util.List;

import ad.data.AdSession;
import ad.data.model.NativeAd2;
import ad.insert.InsertAdListener;

/**
 * Shows a network's native ad as a full-screen interstitial: its image, title, text and button,
 * bound to the ad for clicks and impressions, with a close button that reports the close.
 */
public class SDKInsertActivity extends Activity {
    private static NativeAd2 pendingAd;
    private static InsertAdListener pendingListener;

    private NativeAd2 nativeAd;
    private InsertAdListener listener;
    private boolean closed;

    public static void launch(Activity activity, NativeAd2 ad, InsertAdListener listener) {
        if (activity == null || ad == null) {
            if (listener != null) {
                listener.onAdError(-1, "no activity or ad");
            }
            return;
        }
        pendingAd = ad;
        pendingListener = listener;
        activity.startActivity(new Intent(activity, SDKInsertActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAd = pendingAd;
        listener = pendingListener;
        pendingAd = null;
        pendingListener = null;
        if (nativeAd == null) {
            finish();
            return;
        }
        Context context = this;
        int padding = YYUtils.dp2px(context, 16);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x99000000);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(padding, padding, padding, padding);

        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        List<String> images = nativeAd.getImageUrls();
        if (images != null && !images.isEmpty()) {
            Glide.with(context).load(images.get(0)).into(image);
        }
        card.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        title.setText(nativeAd.getTitle());
        card.addView(title);
        TextView desc = new TextView(context);
        desc.setTextColor(Color.DKGRAY);
        desc.setText(nativeAd.getDesc());
        card.addView(desc);
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xffff6a00);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setText(nativeAd.getButtonText() == null || nativeAd.getButtonText().isEmpty()
                ? "查看详情" : nativeAd.getButtonText());
        card.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        cardParams.setMargins(padding * 2, 0, padding * 2, 0);
        root.addView(card, cardParams);

        TextView closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setTextSize(24);
        closeButton.setTextColor(Color.WHITE);
        closeButton.setOnClickListener(v -> close());
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        closeParams.setMargins(padding, padding, padding, padding);
        root.addView(closeButton, closeParams);
        setContentView(root);

        List<View> clickViews = new ArrayList<>();
        clickViews.add(image);
        clickViews.add(title);
        clickViews.add(desc);
        clickViews.add(button);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(button);
        nativeAd.bindViews(card, button, null, clickViews, creativeViews, null, listener);
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (listener != null) {
            listener.onAdClosed((AdSession) nativeAd);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
