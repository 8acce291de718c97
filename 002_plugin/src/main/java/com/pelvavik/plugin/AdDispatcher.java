package com.pelvavik.plugin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

public class AdDispatcher {
    private static final String TAG = "AdDispatcher";

    public static void dispatch(Activity activity, AdSource adSource, AdRequest adRequest) {
        AdCode adCode = adRequest.adCode;
        Log.d(TAG, "dispatch " + adCode.getCodeId() + " type " + adSource.adType);
        AdConfig.current = new AdConfig(adCode.getCodeId(), adCode.getShowTime() * 1000L);
        if (adSource.adType == AdSource.TYPE_NATIVE && adSource.listener instanceof NativeAdListener) {
            // One batch for this request and one kept for the next request of the same code id
            Context appContext = activity.getApplicationContext();
            for (int i = 0; i < adRequest.getAdCount() * 2; i++) {
                NativeAdCache.INSTANCE.put(adCode.getCodeId(), createAdView(appContext, adRequest, i));
            }
            NativeAdCache.INSTANCE.deliver(adCode, (NativeAdListener) adSource.listener);
        } else if (adSource.adType == AdSource.TYPE_FLOAT) {
            showFloat(activity, adSource, adRequest);
        } else {
            adSource.listener.onError(adSource.adType, -1, "");
        }
    }

    private static void showFloat(Activity activity, AdSource adSource, AdRequest adRequest) {
        final ViewGroup parent = adSource.container != null
                ? adSource.container : (ViewGroup) activity.findViewById(android.R.id.content);
        final CommonListener listener = adSource.listener;
        if (parent == null) {
            listener.onError(adSource.adType, -1, "");
            return;
        }
        AdCardView card = new AdCardView(activity, AdConfig.current, createAdView(activity, adRequest, 0));
        final View cardView = card.getView();
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        parent.addView(cardView);
        Animator animator = card.createAnimator(cardView);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(cardView);
                listener.onAdClose();
            }
        });
        listener.onAdShow();
        animator.start();
    }

    private static View createAdView(Context context, AdRequest adRequest, int index) {
        AdCode adCode = adRequest.adCode;
        String title = adCode.getCodeId() + "-" + (index + 1);
        TextView adView = new TextView(context);
        adView.setText(title);
        adView.setContentDescription(title);
        adView.setTag(adRequest.requestId);
        if (adCode.getWidth() > 0 && adCode.getHeight() > 0) {
            adView.setLayoutParams(new ViewGroup.LayoutParams(adCode.getWidth(), adCode.getHeight()));
        }
        return adView;
    }
}
