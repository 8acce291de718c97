/*
 * Video duration limits. BidRequest creates this block without setting them, so both stay 0.
 */
package ad.bid.request.imp;

import com.google.gson.annotations.SerializedName;

public class VideoSpec {

    @SerializedName("minduration")
    public int minDuration;     // 视频最短时长
    @SerializedName("maxduration")
    public int maxDuration;     // 视频最长时长

}
