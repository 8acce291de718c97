/*
 * Gson bean pairing a vendor name with a float percent.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @name CpPercent
 */
public class CpPercent {
	@SerializedName("cp")
	public String cp;// 厂商
	@SerializedName("percent")
	public float percent;
}
