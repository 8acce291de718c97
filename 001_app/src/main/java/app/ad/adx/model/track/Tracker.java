package app.ad.adx.model.track;

import com.google.gson.annotations.SerializedName;

public class Tracker {
    @SerializedName("url")
    public String url;
}
