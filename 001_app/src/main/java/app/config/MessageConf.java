/*
 * Declares one cached int, lastMsgId, under message_conf, read and written through a CacheGet and
 * CacheSet pair.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

@CacheConfig(name = "message_conf")
public interface MessageConf {
    @CacheGet(name = "lastMsgId")
    int getLastMsgId();

    @CacheSet(name = "lastMsgId")
    void setLastMsgId(int lastMsgId);
}
