/*
 * Gson bean of a word list gated by status; isStatusOk treats only status 1 as in effect.
 */
package ad.config.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @name WordsConfig
 */
public class WordsConfig {

	@SerializedName("status")
	public int status;// 1-生效

	@SerializedName("words")
	public List<String> words;

	public boolean isStatusOk() {
		return status == 1;
	}
}
