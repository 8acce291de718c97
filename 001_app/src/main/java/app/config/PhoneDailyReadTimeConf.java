/*
 * Declares a last show time string and a read time map under phone_daily_read_time; ReadTimeUtil
 * keys the map by days since the epoch as decimal strings and stores one long per day.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

import java.util.Map;

@CacheConfig(name = "phone_daily_read_time", lazy = true)
public interface PhoneDailyReadTimeConf {
    @CacheGet(name = "cl_last_show_time")
    String getClLastShowTime();

    @CacheSet(name = "cl_last_show_time")
    void setClLastShowTime(String value);

    @CacheGet(name = "readTimeMap")
    Map<String, Long> getReadTimeMap();

    @CacheSet(name = "readTimeMap")
    void setReadTimeMap(Map<String, Long> data);
}
