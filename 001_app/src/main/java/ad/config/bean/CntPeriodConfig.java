/*
 * Gson bean holding one integer, cntPeriod, read from JSON.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @name CntPeriodConfig
 */
public class CntPeriodConfig {

	@SerializedName("cntPeriod")
	public int cntPeriod;

}
