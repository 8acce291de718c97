package com.evveza.ui.activity.wall.adapter.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.evveza.ad.R;
import com.evveza.ui.activity.wall.adapter.base.YYAdViewHolder;

import java.lang.ref.WeakReference;

import ad.data.listener.view.AdItem;
import ad.data.model.NativeAd2;
import app.ad.util.AdUtils;
import adsdk.core.ui.action.callback.listener.AdActionListener;

/**
 * Small wall card: image on the side, title, description and action button. The same view ids
 * are looked up in every platform's small layout.
 */
public class SmallWallViewHolder extends YYAdViewHolder {
    public TextView titleView;
    public TextView descView;
    public ImageView imageView;
    public TextView actionButton;

    public SmallWallViewHolder(@NonNull View itemView, WeakReference<Activity> activityRef, AdActionListener adActionListener) {
        super(itemView, activityRef, adActionListener);
    }

    @Override
    public void initViews() {
        titleView = findView(R.id.ad_mix_wall_other_small_title);
        descView = findView(R.id.ad_mix_wall_other_small_desc);
        imageView = findView(R.id.ad_mix_wall_other_small_image);
        actionButton = findView(R.id.ad_mix_wall_other_small_button_str);
        findView(R.id.ad_mix_wall_other_small_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        if (ad != null && adListener != null) {
            adListener.onAdClicked(ad);
            adListener.onAdDismiss(this, ad, position);
        }
    }

    @Override
    public void bind(AdItem nativeAd, int position) {
        super.bind(nativeAd, position);
        clickViews.clear();
        clickViews.add(rootView);
        if (!(nativeAd instanceof NativeAd2)) {
            return;
        }
        NativeAd2 nativeAd2 = (NativeAd2) nativeAd;
        Activity activity = activityRef.get();
        imageView.setImageResource(0);
        if (activity != null && nativeAd2.getImageUrls() != null && !nativeAd2.getImageUrls().isEmpty()) {
            Glide.with(activity).load(nativeAd2.getImageUrls().get(0)).into(imageView);
        }
        String title = nativeAd2.getTitle();
        String desc = nativeAd2.getDesc();
        titleView.setText(TextUtils.isEmpty(title) ? (TextUtils.isEmpty(desc) ? "支持正版阅读" : desc) : title);
        descView.setText(TextUtils.isEmpty(title) || TextUtils.isEmpty(desc) ? "支持正版阅读" : desc);
        String buttonText = nativeAd2.getButtonText();
        actionButton.setText(TextUtils.isEmpty(buttonText) ? AdUtils.ctaText(nativeAd) : buttonText);
        clickViews.add(imageView);
        clickViews.add(titleView);
        clickViews.add(descView);
        clickViews.add(actionButton);
        nativeAd2.bindViews(rootView, null, actionButton, clickViews, secondaryClickViews, downloadViews, adListener);
    }
}
