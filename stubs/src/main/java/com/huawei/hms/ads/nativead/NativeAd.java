// Stand-in for the Huawei (HMS) ads SDK's NativeAd: the plain native ad served for a slot, a title and a blank image.
package com.huawei.hms.ads.nativead;

import android.net.Uri;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private static final int CREATIVE_BIG_IMAGE = 2;

    private final String slotId;
    private final AdListener listener;
    private final Image image = new Image(Uri.EMPTY, 690, 388);
    private final VideoOperator videoOperator = new VideoOperator();
    private VideoConfiguration videoConfiguration;
    private boolean impressed;
    private boolean destroyed;

    NativeAd(String slotId, AdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public String getTitle() {
        return "Ad " + slotId;
    }

    public String getDescription() {
        return getTitle();
    }

    public String getCallToAction() {
        return "Open";
    }

    public int getCreativeType() {
        return CREATIVE_BIG_IMAGE;
    }

    public List<Image> getImages() {
        return Collections.singletonList(image);
    }

    public Image getIcon() {
        return null;
    }

    public AppInfo getAppInfo() {
        return null;
    }

    public BiddingInfo getBiddingInfo() {
        return null;
    }

    public MediaContent getMediaContent() {
        return new MediaContent(image);
    }

    public VideoOperator getVideoOperator() {
        return videoOperator;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        videoConfiguration = configuration;
        if (configuration != null) {
            videoOperator.mute(configuration.isStartMuted());
        }
    }

    void onShown() {
        if (impressed || destroyed) {
            return;
        }
        impressed = true;
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    void onClicked() {
        if (destroyed || listener == null) {
            return;
        }
        listener.onAdClicked();
        listener.onAdOpened();
    }

    public void destroy() {
        destroyed = true;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
