/*
 * Declares one cached string, firstBookId, under the lazy cache pull_act_dlg, with an empty string
 * declared as its default.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

@CacheConfig(name = "pull_act_dlg", lazy = true)
public interface PullActDlgConf {
    @CacheGet(name = "firstBookId", defaultString = "")
    String getFirstBookId();

    @CacheSet(name = "firstBookId")
    void setFirstBookId(String value);
}
