/*
 * Declares a cached map of UserSign records under NewSignConf, keyed by user id in NewSignHelper.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

import java.util.Map;

@CacheConfig(name = "NewSignConf", lazy = true)
public interface NewSignConf {

    @CacheGet(name = "userSign")
    Map<String, UserSign> getUserSign();

    @CacheSet(name = "userSign")
    void setUserSign(Map<String, UserSign> scaleMap);

    /**
     * Both fields start as empty strings, so a fresh instance stands for a user with no stored
     * sign.
     */
    class UserSign {
        public String signId = "";
        public String signTime = "";
    }
}
