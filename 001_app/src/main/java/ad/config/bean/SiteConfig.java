/*
 * Gson bean of per-site settings. fsSwitch and isExposure count as on only at value 1, which the
 * two helper methods check.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 配置数据
 */
public class SiteConfig {
	//1-开启
	@SerializedName("fsSwitch")
	public int fsSwitch;
	//1-开启
	@SerializedName("isExposure")
	public int isExposure;
	@SerializedName("ecpm")
	public int ecpm;
	@SerializedName("exposureCount")
	public int exposureCount;
	@SerializedName("conformCount")
	public int conformCount;
	@SerializedName("readDuration")
	public int readDuration;
	@SerializedName("siteId")
	public int siteId;

	/**
	 * Any value other than 1, including the 0 left by an absent key, reads as off.
	 */
	public boolean isFsSwitchOn(){
		return fsSwitch == 1;
	}

	public boolean isExposureOn(){
		return isExposure == 1;
	}
}
