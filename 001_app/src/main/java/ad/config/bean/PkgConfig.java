package ad.config.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @name PkgConfig
 */
public class PkgConfig {

	/**
	 * A single string rather than a list; null if the key is absent.
	 */
	@SerializedName("pkgs")
	public String pkgs; // app 包名
}
