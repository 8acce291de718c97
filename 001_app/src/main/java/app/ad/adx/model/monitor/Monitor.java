package app.ad.adx.model.monitor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.ad.adx.model.track.Tracker;
import app.ad.adx.model.track.TrackEvents;

public class Monitor {
    @SerializedName("pa")
    public List<TimedMonitor> passMonitors;
    @SerializedName("nurl")
    public List<Tracker> noticeUrls;
    @SerializedName("ca")
    public List<SdkMonitor> clickUrls;
    @SerializedName("ldpca")
    public List<String> landingPageClickUrls;
    @SerializedName("advml")
    public TrackEvents advMaterial;
}
