/*
 * A Gson-bound envelope that pairs one device's identifiers (app, channel, version, hardware and
 * advertising ids, install time) with a list of events. Install time appears twice, as a Date
 * under insdt and as a long under insTs; each is set on its own, and nothing here keeps the two in
 * step. Keys such as aId and insdt map to adId and installDate.
 */
package app.ad.event;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class DeviceInfo {
    @SerializedName("appId") public String appId;
    @SerializedName("channelId") public String channelId;
    @SerializedName("platId") public int platId;
    @SerializedName("version") public String version;
    @SerializedName("deviceId") public String deviceId;
    @SerializedName("ip") public String ip;
    @SerializedName("imei") public String imei;
    @SerializedName("androidId") public String androidId;
    @SerializedName("mac") public String mac;
    @SerializedName("oaid") public String oaid;
    @SerializedName("insdt") public Date installDate;
    @SerializedName("aId") public String adId;
    @SerializedName("uuid") public String uuid;
    @SerializedName("insTs") public long installTimestamp;
    @SerializedName("srcChannelId") public String srcChannelId;
    @SerializedName("udid") public String udid;
    @SerializedName("userId") public String userId;
    @SerializedName("appVersion") public String appVersion;
    @SerializedName("transId") public String transId;

    /**
     * The element type is the abstract BaseEvent, so instances of any event subclass can be put in
     * this list.
     */
    @SerializedName("list") public List<BaseEvent> events;

}
