/*
 * Declares one cached string, wabaoScreenPageExposedReadTime, under the lazy cache
 * ScreenWaBaoConf, with a getter and setter sharing that name.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

/**
 * 用于保存设置中的属性
 */
@CacheConfig(name = "ScreenWaBaoConf", lazy = true)
public interface ScreenWaBaoConf {

    @CacheGet(name = "wabaoScreenPageExposedReadTime", defaultInt = 0)
    String getWabaoScreenPageExposedReadTime();

    @CacheSet(name = "wabaoScreenPageExposedReadTime")
    void setWabaoScreenPageExposedReadTime(String value);
}
