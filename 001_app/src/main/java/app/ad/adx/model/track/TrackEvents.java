package app.ad.adx.model.track;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackEvents {
    @SerializedName("ledpreadytrs")
    public List<Tracker> preloadReadyTrackers;
    @SerializedName("ledpfailtrs")
    public List<Tracker> preloadFailTrackers;
    @SerializedName("ledownstarttrs")
    public List<Tracker> downloadStartTrackers;
    @SerializedName("ledowncomptrs")
    public List<Tracker> downloadCompleteTrackers;
    @SerializedName("leinstallstarttrs")
    public List<Tracker> installStartTrackers;
    @SerializedName("leinstallcomptrs")
    public List<Tracker> installCompleteTrackers;
    @SerializedName("leinstallerrortrs")
    public List<Tracker> installErrorTrackers;
    @SerializedName("leinstallactiontrs")
    public List<Tracker> installActionTrackers;
    @SerializedName("ledp")
    public List<Tracker> dpTrackers;
    @SerializedName("leready")
    public List<Tracker> readyTrackers;
    @SerializedName("levideostart")
    public List<Tracker> videoStartTrackers;
    @SerializedName("lefirstquartile")
    public List<Tracker> firstQuartileTrackers;
    @SerializedName("lemidpoint")
    public List<Tracker> midpointTrackers;
    @SerializedName("lethirdquartile")
    public List<Tracker> thirdQuartileTrackers;
    @SerializedName("levideoend")
    public List<Tracker> videoEndTrackers;
    @SerializedName("levideoloaderror")
    public List<Tracker> videoLoadErrorTrackers;
    @SerializedName("lemute")
    public List<Tracker> muteTrackers;
    @SerializedName("leunmute")
    public List<Tracker> unmuteTrackers;
    @SerializedName("leskip")
    public List<Tracker> skipTrackers;
    @SerializedName("lereplay")
    public List<Tracker> replayTrackers;
    @SerializedName("lepause")
    public List<Tracker> pauseTrackers;
}
