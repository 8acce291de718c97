/*
 * Declares two lazily cached reading settings: a night flag under night_set with no declared
 * default, and an int font type under FontType defaulting to 0.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

/**
 * 用于保存阅读设置中的属性
 */
@CacheConfig(name = "ReadSettingConf", lazy = true)
public interface ReadSettingConf {

    @CacheGet(name = "night_set")
    boolean getNightSet();

    @CacheSet(name = "night_set")
    void setNightSet(boolean value);

    @CacheGet(name = "FontType", defaultInt = 0)
    int getFontType();

    @CacheSet(name = "FontType")
    void setFontType(int value);
}
