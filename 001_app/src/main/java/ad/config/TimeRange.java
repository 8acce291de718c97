package ad.config;

import com.google.gson.annotations.SerializedName;

/**
 * The bounds stay raw strings, and nothing here parses or orders them.
 */
public class TimeRange {
    @SerializedName("start")
    public String start;

    @SerializedName("end")
    public String end;

    @SerializedName("val")
    public float value;
}
