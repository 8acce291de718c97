package ad.config;

import com.google.gson.annotations.SerializedName;

/**
 * Absent keys leave 0, and nothing checks start against end.
 */
public class PercentRange {
    @SerializedName("start")
    public int start;

    @SerializedName("end")
    public int end;

    @SerializedName("percent")
    public int percent;
}
