package app.ad.adx.model.monitor;

import com.google.gson.annotations.SerializedName;

public class SdkMonitor {
    @SerializedName("sdkid")
    public String sdkId;
    @SerializedName("url")
    public String url;
}
