/*
 * Gson bean with four integer read-time limits; a key that is absent from the JSON leaves its
 * field at 0.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

public class ReadTimeLimitConfig {

	@SerializedName("ecpm")
	public int ecpm;
	@SerializedName("firstReadTime")
	public int firstReadTime;
	@SerializedName("nonFirstReadTime")
	public int nonFirstReadTime;
	@SerializedName("timeLimit")
	public int timeLimit;
}
