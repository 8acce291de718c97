/*
 * Declares one cached int, loginType, under the cache LoginConf marked lazy; its getter declares
 * -1 as the default value.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

@CacheConfig(name = "LoginConf", lazy = true)
public interface LoginConf {

    @CacheGet(name = "loginType", defaultInt = -1)
    int getLoginType();
    @CacheSet(name = "loginType")
    void setLoginType(int loginType);
}
