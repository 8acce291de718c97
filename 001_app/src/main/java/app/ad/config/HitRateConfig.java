/*
 * A Gson-bound holder for a hit percent, a time limit and a low-price value, with no logic.
 */
package app.ad.config;

import com.google.gson.annotations.SerializedName;

public class HitRateConfig {
    @SerializedName("hitPercent")
    public float hitPercent;
    @SerializedName("timeLimit")
    public int timeLimit;
    @SerializedName("hitLowPrice")
    public int hitLowPrice;
}
