/*
 * Gson bean of read-time ad settings; it has the same four keys as ReadTimeLimitConfig, plus timer
 * and count.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

public class ReadTimeConfig {

	@SerializedName("timer")
	public int timer;

	@SerializedName("timeLimit")
	public int timeLimit;

	@SerializedName("count")
	public int count;

	@SerializedName("ecpm")
	public int ecpm;
	@SerializedName("firstReadTime")
	public int firstReadTime;
	@SerializedName("nonFirstReadTime")
	public int nonFirstReadTime;
}
