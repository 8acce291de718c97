/*
 * Gson bean for the new-style commerce ad, holding a style switch, the allowed vendor names and a
 * keyword list; isCpMatched combines the switch with the vendor list.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommerceAdConfig {

	@SerializedName("showNewStyle")
	public int showNewStyle;// 1-新样式显示

	@SerializedName("cpList")
	public List<String> cpList;// 允许显示的厂商

	@SerializedName("descList")
	public List<String> descList; // 关键字 list

	@Override
	public String toString() {
		return "CommerceAdConfig{" +
				"是否展示电商新样式 = " + showNewStyle +
				'\n' +
				", 匹配厂商列表 = " + cpList +
				'\n' +
				", 关键字列表 = " + descList +
				'}';
	}

	/**
	 * 是否可以显示新样式
	 * @return true 可以显示了
	 */
	public boolean isCpMatched(String showCpName) {
		// Needs the switch at exactly 1 and a non-empty list. For example, showNewStyle 1 with
		// cpList [a, b] gives true for name b, while a null or empty list gives false.
		if (showNewStyle == 1 && cpList != null && cpList.size() > 0) {
			return cpList.contains(showCpName);
		}
		return false;
	}
}
