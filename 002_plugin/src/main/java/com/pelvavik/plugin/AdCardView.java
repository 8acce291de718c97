package com.pelvavik.plugin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class AdCardView implements AnimatedAdItem {
    public final Context context;
    public WeakReference<View> viewRef;
    public final String scaleProperty = StringDecoder.decode("");
    public final String alphaProperty = StringDecoder.decode("");
    public final long createTime = System.currentTimeMillis();
    public long durationMillis = 8000;
    public int screenWidth;
    public int screenHeight;

    public AdCardView(Context context, AdConfig adConfig, View contentView) {
        this.context = context;
        if (adConfig != null) {
            long adTime = adConfig.getDisplayDuration();
            if (adTime > 0) {
                durationMillis = adTime;
            }
        }
        setupView(contentView);
    }

    @Override
    public View getView() {
        WeakReference<View> ref = viewRef;
        return ref != null ? ref.get() : null;
    }

    public final void setupView(View contentView) {
        screenWidth = DeviceUtils.getScreenWidth(context);
        screenHeight = DeviceUtils.getScreenHeight(context);
        int widthMargin = (int) (screenWidth * 0.021055013F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = widthMargin;
        params.rightMargin = widthMargin;

        CardContainerView cardContainer = new CardContainerView(context);
        cardContainer.setLayoutParams(params);
        cardContainer.setCardElevation(30.0F);
        cardContainer.setRadius(CryptoUtils.dpToPx(contentView.getContext(), 10));
        cardContainer.setCardBackgroundColor(Color.argb(245, 255, 255, 255));

        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        cardContainer.addView(contentView);
        viewRef = new WeakReference<>(cardContainer);
    }

    @Override
    public Animator createAnimator(View targetView) {
        Rect visibleRect = new Rect();
        targetView.getGlobalVisibleRect(visibleRect);

        int startScale = (int) (screenHeight * 0.0551388F);
        AnimatorSet animatorSet = new AnimatorSet();

        float[] scaleValues = {(int) (startScale * 0.5), startScale};
        ObjectAnimator scaleIn = ObjectAnimator.ofPropertyValuesHolder(targetView,
                PropertyValuesHolder.ofFloat(scaleProperty, scaleValues),
                PropertyValuesHolder.ofFloat(alphaProperty, 0.0F, 1.0F));
        scaleIn.setDuration(500);

        ObjectAnimator hold = ObjectAnimator.ofPropertyValuesHolder(targetView,
                PropertyValuesHolder.ofFloat(alphaProperty, 1.0F, 1.0F));
        hold.setDuration(durationMillis);

        float[] reverseScale = {scaleValues[1], scaleValues[0]};
        ObjectAnimator scaleOut = ObjectAnimator.ofPropertyValuesHolder(targetView,
                PropertyValuesHolder.ofFloat(scaleProperty, reverseScale),
                PropertyValuesHolder.ofFloat(alphaProperty, 1.0F, 0.0F));
        scaleOut.setDuration(500);

        animatorSet.playSequentially(scaleIn, hold, scaleOut);
        return animatorSet;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }
}
