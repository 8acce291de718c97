package cn.evvitra.ad.inland.base.natives;

import java.util.ArrayList;
import java.util.List;

/**
 * The material of one native ad: texts, images, video size and price.
 */
public class EvvitraNativeAdData {
    /**
     * evvitraNativeType: 1 one image, 2 three images, 3 large image, 4 video
     */
    public static final int TYPE_VIDEO = 4;

    private String title;
    private String description;
    private String brandUrl;
    private List<String> imgList = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;
    private String videoUrl;
    private int videoWidth;
    private int videoHeight;
    private int evvitraNativeType;
    private double price;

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

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList == null ? new ArrayList<String>() : imgList;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public int getEvvitraNativeType() {
        return evvitraNativeType;
    }

    public void setEvvitraNativeType(int evvitraNativeType) {
        this.evvitraNativeType = evvitraNativeType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
