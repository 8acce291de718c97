/*
 * Declares two string values under the lazy cache ScreenVipConf, an exposed page count and an
 * exposed read time, each read and written through a getter and setter sharing one cache name.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

@CacheConfig(name = "ScreenVipConf", lazy = true)
public interface ScreenVipConf {

    @CacheGet(name = "vipScreenPageExposedCount", defaultInt = 0)
    String getVipScreenPageExposedCount();

    @CacheSet(name = "vipScreenPageExposedCount")
    void setVipScreenPageExposedCount(String value);

    @CacheGet(name = "vipScreenPageExposedReadTime", defaultInt = 0)
    String getVipScreenPageExposedReadTime();

    @CacheSet(name = "vipScreenPageExposedReadTime")
    void setVipScreenPageExposedReadTime(String value);
}
