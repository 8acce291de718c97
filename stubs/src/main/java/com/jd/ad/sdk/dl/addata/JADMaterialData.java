// Stand-in for JD's native ad material: title, description, images and video.
package com.jd.ad.sdk.dl.addata;

import java.util.ArrayList;
import java.util.List;

public class JADMaterialData {
    private final String title;
    private final String description;
    private final List<String> imageUrls;
    private final String videoUrl;
    private final int mediaSpecSetType;

    public JADMaterialData(String title, String description, List<String> imageUrls, String videoUrl, int mediaSpecSetType) {
        this.title = title;
        this.description = description;
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        this.videoUrl = videoUrl;
        this.mediaSpecSetType = mediaSpecSetType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getMediaSpecSetType() {
        return mediaSpecSetType;
    }
}
