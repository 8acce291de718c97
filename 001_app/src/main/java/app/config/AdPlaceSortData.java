/*
 * Declares the lazily loaded ad_place_sort_data group, which stores a config id, the place sort
 * data and a time, all as Strings under the keys named on each accessor.
 */
package app.config;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;

@Config(lazy = true, name = "ad_place_sort_data")
public interface AdPlaceSortData {

    @ReadKey(name = "config_id")
    String getConfigId();

    @WriteKey(name = "config_id")
    void setConfigId(String content);

    @ReadKey(name = "place_sort_data")
    String getPlaceSortData();

    @WriteKey(name = "place_sort_data")
    void setPlaceSortData(String content);

    @ReadKey(name = "time")
    String getTime();

    @WriteKey(name = "time")
    void setTime(String content);
}
