// Stand-in for Tanx's creative: texts, image and video fields as the SDK returns them (sizes as strings).
package com.alimm.tanx.core.ad.bean;

public class CreativeItem {
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String imageWidth;
    private final String imageHeight;

    public CreativeItem(String title, String description, String imageUrl, int imageWidth, int imageHeight) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.imageWidth = String.valueOf(imageWidth);
        this.imageHeight = String.valueOf(imageHeight);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImgSm() {
        return "";
    }

    public String getAdvLogo() {
        return "";
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public String getVideoWidth() {
        return "0";
    }

    public String getVideoHeight() {
        return "0";
    }

    public String getVideoDuration() {
        return "0";
    }
}
