/*
 * Gson-mapped settings for a single overlay popup: the reading time today that it depends on and
 * the gift duration granted, with a labelled summary for logging.
 */
package video.config;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class VideoOverlayOneCfg {
    /**
     * 当天弹弹窗阅读时长
     */
    @SerializedName("readTimeToday")
    public int readTimeToday;

    /**
     * 赠送时长
     */
    @SerializedName("giftDuration")
    public int giftDuration;

    @NonNull
    @Override
    public String toString() {
        return "VideoOverlayOneCfg{" +
                ", 当天弹弹窗阅读时长: " + readTimeToday +
                ", 赠送时长: " + giftDuration +
                '}';
    }
}
