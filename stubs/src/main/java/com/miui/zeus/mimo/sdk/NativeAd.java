// Stand-in for the Xiaomi (Mimo) ad SDK's NativeAd: loads a plain native ad for the tag id; shown when its view is attached, taps click.
package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.base.BaseAd;

import stubs.common.PlainViews;

public class NativeAd extends BaseAd {
    private static final int ERROR_NO_TAG_ID = -100;

    private NativeAdData data;
    private boolean shown;

    public void load(final String tagId, final NativeAdLoadListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (tagId == null || tagId.isEmpty()) {
                    listener.onAdLoadFailed(ERROR_NO_TAG_ID, "empty tag id");
                    return;
                }
                data = new NativeAdData(tagId);
                listener.onAdLoadSuccess(data);
            }
        });
    }

    public void registerAdView(View view, final NativeAdInteractionListener listener) {
        if (view == null || listener == null) {
            return;
        }
        if (data == null) {
            listener.onRenderFail(ERROR_NO_TAG_ID, "no ad loaded");
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    listener.onAdClick();
                }
            }
        });
        PlainViews.whenAttached(view, () -> reportShow(listener));
    }

    private void reportShow(NativeAdInteractionListener listener) {
        if (!shown && !destroyed) {
            shown = true;
            listener.onAdShow();
        }
    }

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData data);

        void onAdLoadFailed(int code, String msg);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);
    }
}
