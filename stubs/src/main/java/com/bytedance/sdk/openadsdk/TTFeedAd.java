// Stand-in for the ByteDance (Pangle) ad SDK's TTFeedAd: a feed ad, a native ad with view size and video data.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
    int getAdViewHeight();

    int getAdViewWidth();

    CustomizeVideo getCustomVideo();

    double getVideoDuration();

    void setVideoAdListener(VideoAdListener listener);

    interface CustomizeVideo {
    }

    interface VideoAdListener {
    }
}
