/*
 * Declares the lazily loaded read_config group, which stores an auto page time, per-key read
 * times, the last read book id and time, a conf date and an unUploadTime count.
 */
package app.config;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;
import java.util.Map;

@Config(lazy = true, name = "read_config")
public interface ReadConfig {

    @WriteKey(name = "auto_page_time")
    void setAutoPageTime(int autoPageTime);

    @ReadKey(name = "auto_page_time")
    int getAutoPageTime();

    /**
     * The read_times map is written here and read back through getReadTimes further down, because
     * both use the same key.
     */
    @WriteKey(name = "read_times")
    void setReadTimes(Map<String, String> content);

    @ReadKey(name = "last_read_book_id")
    int getLastReadBookId();

    @WriteKey(name = "last_read_book_id")
    void setLastReadBookId(int bookId);

    @WriteKey(name = "last_read_time")
    void setLastReadTime(String content);

    @ReadKey(name = "last_read_time")
    String getLastReadTime();

    @ReadKey(name = "conf_date")
    String getConfDate();

    @WriteKey(name = "conf_date")
    void setConfDate(String content);

    @ReadKey(name = "read_times")
    Map<String, String> getReadTimes();

    /**
     * Held as an int under unUploadTime, with a matching getter.
     */
    @WriteKey(name = "unUploadTime")
    void setUnUploadTime(int s);

    @ReadKey(name = "unUploadTime")
    int getUnUploadTime();
}
