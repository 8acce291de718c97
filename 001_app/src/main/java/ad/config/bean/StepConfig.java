/*
 * Gson bean with integer up and down steps and a list of vendor names.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StepConfig {

	@SerializedName("upStep")
	public int upStep;
	@SerializedName("downStep")
	public int downStep;
	@SerializedName("cpList")
	public List<String> cpList;
}
