/*
 * Gson bean of per-vendor settings: an identifier and name, plus integer price factor, sampling
 * ratio and return-info flag.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

public class CpSettings {
    @SerializedName("identify")
    public String identify;

    @SerializedName("cpName")
    public String cpName;

    @SerializedName("priceFactor")
    public int priceFactor;

    @SerializedName("samplingRatio")
    public int samplingRatio;

    @SerializedName("isReturnInfo")
    public int isReturnInfo;
}
