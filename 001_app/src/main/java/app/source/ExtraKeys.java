/*
 * Collects string key constants as interface fields, plus a VALUE_TRUE constant of "1".
 */
package app.source;

public interface ExtraKeys {
    String KEY_HIDE_SPLASH = "hideSplash";
    String KEY_SRC = "_src_";
    String KEY_TYPE = "type";
    String KEY_CHANNEL_ID = "channelId";
    String KEY_BOOK_INFO =  "bookInfo";
    String KEY_SOURCE = "source";
    String KEY_SRC_MARK = "__src__";
    String VALUE_TRUE = "1";
}
