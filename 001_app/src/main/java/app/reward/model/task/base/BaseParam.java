/*
 * Common fields for the request parameter classes, each bound by Gson to a JSON key, so every
 * subclass's JSON carries type, appId, appVersion, bookId, channelId, chapterId, p, sv and ts
 * besides its own fields. Three keys differ from the field names: p maps to payload, sv to
 * sdkVersion and ts to timestamp, which is a string rather than a number. The accessors only read
 * and write the fields, and sdkVersion has a setter but no getter.
 */
package app.reward.model.task.base;

import com.google.gson.annotations.SerializedName;

public abstract class BaseParam {

    @SerializedName("type")
    public int type;

    @SerializedName("appId")
    public String appId;

    @SerializedName("appVersion")
    public String appVersion;

    @SerializedName("bookId")
    public int bookId;

    @SerializedName("channelId")
    public String channelId;

    @SerializedName("chapterId")
    public int chapterId;

    @SerializedName("p")
    public String payload;

    @SerializedName("sv")
    public int sdkVersion;

    @SerializedName("ts")
    public String timestamp;

    /**
     * Transient, so Gson's default settings skip this field when serializing and when parsing; it
     * holds state only inside the process and is lost on any JSON round trip.
     */
    public transient int cacheFlag;

    public String getAppId() {
        return appId;
    }

    public int getBookId() {
        return bookId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getPayload() {
        return payload;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }


    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

}
