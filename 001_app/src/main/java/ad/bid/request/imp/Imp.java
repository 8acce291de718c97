/*
 * Impression block of native size, video durations, floor price and extension. BidRequest never
 * sets bidFloor, so it stays 0.
 */
package ad.bid.request.imp;

import com.google.gson.annotations.SerializedName;

public class Imp {

    @SerializedName("native")
    public NativeSize nativeSpec; // 原生广告的尺寸信息

    @SerializedName("video")
    public VideoSpec video;   // 视频广告的时长信息

    @SerializedName("bidFloor")
    public int bidFloor;      // 底价

    @SerializedName("ext")
    public ImpExt ext; // 扩展字段
}
