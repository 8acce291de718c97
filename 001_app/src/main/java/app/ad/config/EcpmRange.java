/*
 * A Gson-bound ecpm band with an interval time and a half-open membership test.
 */
package app.ad.config;

import com.google.gson.annotations.SerializedName;

public class EcpmRange {
    @SerializedName("startEcpm")
    public int startEcpm; // 起始ecpm，左包含
    @SerializedName("endEcpm")
    public int endEcpm; //结束ecpm，右不包含
    @SerializedName("intervalTime")
    public int intervalTime;

    /**
     * Includes startEcpm and excludes endEcpm: with 100 and 200, both 100 and 199 match but 200
     * does not, and if startEcpm >= endEcpm nothing matches.
     */
    public boolean containsEcpm(int ecpm) {
        return (ecpm >= startEcpm && ecpm < endEcpm);
    }
}
