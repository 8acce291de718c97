// Stand-in for Galtedor ext's ad built from a Tanx feed ad.
package com.galtedor.adsdk.ext.tanx;

import android.content.Context;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.galtedor.adsdk.ext.model.AdInfo;
import com.galtedor.adsdk.ext.model.AdParams2;

public class AdData {
    private final Context context;
    private AdInfo priceInfo;
    private AdParams2 adParams;
    private ITanxFeedAd tanxAd;
    private boolean mute;
    private String title;
    private String description;
    private String buttonText;
    private String iconUrl;
    private String imageUrl;
    private int adType;
    private int materialType;
    private int imageMode;
    private int imageWidth;
    private int imageHeight;
    private int videoWidth;
    private int videoHeight;
    private int videoDuration;

    public AdData(Context context) {
        this.context = context;
    }

    public AdInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(AdInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setAdParams(AdParams2 adParams) {
        this.adParams = adParams;
    }

    public ITanxFeedAd getTanxAd() {
        return tanxAd;
    }

    public void setTanxAd(ITanxFeedAd tanxAd) {
        this.tanxAd = tanxAd;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}
