/*
 * Gson bean for a control setting; the JSON key switch is a Java keyword, so it maps to switchOn.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 控制配置
 */
public class ControlConfig {

	@SerializedName("switch")
	public int switchOn;
	@SerializedName("url")
	public String url;
	@SerializedName("controlItem")
	public int controlItem;
}
