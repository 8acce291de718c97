/*
 * Declares a date string and a list of shown integer positions under screen_read_time;
 * ScreenReadTimeUtil treats the list as valid only for the stored day.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

import java.util.List;

@CacheConfig(name = "screen_read_time", lazy = true)
public interface ScreenReadTimeConf {

    @CacheGet(name = "day")
    String getDay();

    @CacheSet(name = "day")
    void setDay(String day);

    @CacheGet(name = "showList")
    List<Integer> getShowList();

    @CacheSet(name = "showList")
    void setShowList(List<Integer> list);

}
