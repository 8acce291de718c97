/*
 * Declares two cached values under the lazy cache new_book_task: a string-to-string map under
 * new_book_info and a creation time kept as a string under create_time, each with a getter and a
 * setter.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

import java.util.Map;

@CacheConfig(name = "new_book_task", lazy = true)
public interface NewBookTaskConf {

    @CacheGet(name = "new_book_info")
    Map<String, String> getNewBookInfo();

    @CacheSet(name = "new_book_info")
    void setNewBookInfo(Map<String, String> outAdInfo);

    @CacheGet(name = "create_time")
    String getCreateTime();

    @CacheSet(name = "create_time")
    void setCreateTime(String createTime);

}
