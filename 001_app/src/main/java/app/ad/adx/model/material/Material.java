package app.ad.adx.model.material;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Material {
    @SerializedName("packagename")
    public String packageName;
    @SerializedName("ldptype")
    public int landingType;
    @SerializedName("ldp")
    public String landingPage;
    @SerializedName("tempid")
    public String templateId;
    @SerializedName("duration")
    public int duration = 5;
    @SerializedName("h")
    public String height;
    @SerializedName("imgurl")
    public List<String> imageUrls;
    @SerializedName("deeplink")
    public String deeplink;
    @SerializedName("w")
    public String width;
    @SerializedName("title")
    public String title;
    @SerializedName("privacyUrl")
    public String privacyUrl;
    @SerializedName("crid")
    public String creativeId;
    @SerializedName("appPublisher")
    public String appPublisher;
    @SerializedName("desc")
    public String description;
    @SerializedName("permissionUrl")
    public String permissionUrl;
    @SerializedName("apkname")
    public String apkName;
    @SerializedName("versionName")
    public String versionName;
    @SerializedName("appIntro")
    public String appIntro;
    @SerializedName("apkSize")
    public String apkSize;
    @SerializedName("videourl")
    public String videoUrl;
    @SerializedName("adm")
    public String adMarkup;
}
