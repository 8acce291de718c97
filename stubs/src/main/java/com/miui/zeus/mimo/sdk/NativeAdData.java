// Stand-in for the Xiaomi (Mimo) ad SDK's NativeAdData: the plain native ad's material, a title and a blank image.
package com.miui.zeus.mimo.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdData {
    private static final int AD_TYPE_WEB = 1;
    private static final int AD_STYLE_BIG_IMAGE = 212;

    private final String tagId;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    NativeAdData(String tagId) {
        this.tagId = tagId;
    }

    public String getTitle() {
        return "Ad " + tagId;
    }

    public String getDesc() {
        return getTitle();
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImageList() {
        List<String> images = new ArrayList<>();
        images.add("");
        return images;
    }

    public String getVideoUrl() {
        return "";
    }

    public String getButtonText() {
        return "Open";
    }

    public int getAdType() {
        return AD_TYPE_WEB;
    }

    public int getAdStyle() {
        return AD_STYLE_BIG_IMAGE;
    }

    public String getAppName() {
        return "";
    }

    public String getAppDeveloper() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getAppPermission() {
        return "";
    }

    public String getAppPrivacy() {
        return "";
    }

    public String getAppIntroduction() {
        return "";
    }

    public String getPackageName() {
        return "";
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }
}
