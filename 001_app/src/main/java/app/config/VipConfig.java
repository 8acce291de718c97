/*
 * Declares the lazily loaded VipConf group, which stores one String under vipExpireMsgKey.
 */
package app.config;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;

@Config(lazy = true, name = "VipConf")
public interface VipConfig {
    @WriteKey(name = "vipExpireMsgKey")
    void setVipExpireMsgKey(String content);

    @ReadKey(name = "vipExpireMsgKey")
    String getVipExpireMsgKey();
}
