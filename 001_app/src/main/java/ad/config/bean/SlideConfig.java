package ad.config.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 滑动配置
 */
public class SlideConfig {
	//是否开启滑动
	@SerializedName("slideSwitch")
	public int slideSwitch;
}
