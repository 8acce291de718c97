/*
 * Gson wrapper whose JSON key adChapter holds the list of AdChapter rules.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @name AdChapterConfig
 */
public class AdChapterConfig {


	@SerializedName("adChapter")
	public List<AdChapter> adChapters;

}
