/*
 * Gson bean holding one integer, clearStatus, read from JSON.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @name ClearConfig
 */
public class ClearConfig {


	@SerializedName("clearStatus")
	public int clearStatus;

}
