// Stand-in for the ByteDance (Pangle) ad SDK's TTInteractionAd: an interstitial ad shown over an activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public interface TTInteractionAd extends TTClientBidding {
    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();

    void setDownloadListener(TTAppDownloadListener listener);

    void setAdInteractionListener(AdInteractionListener listener);

    void showInteractionAd(Activity activity);

    void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback);

    interface AdInteractionListener {
        void onAdDismiss();

        void onAdShow();

        void onAdClicked();
    }
}
