/*
 * Gson bean for one chapter ad rule; each field is filled from its matching JSON key, and
 * startTime and endTime stay as raw strings.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @name AdChapter
 */
public class AdChapter  {

	@SerializedName("id")
	public int id;
	@SerializedName("startTime")
	public String startTime;
	@SerializedName("endTime")
	public String endTime;
	@SerializedName("freeTime")
	public int freeTime;
	@SerializedName("times")
	public int times;
}
