/*
 * Holds an exit recommendation record of an id, a data string and two counters under the cache
 * name exit_recommend_config; each field has a CacheGet getter and a CacheSet setter whose name
 * string equals the field's own name.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

@CacheConfig(name = "exit_recommend_config")
public class ExitRecommendConf {
    /**
     * Fields are public, so callers can also read or write them directly without going through the
     * annotated accessors.
     */
    public int id;
    public String data;
    public int singleDayCount;
    public int totalCount;

    @CacheGet(name = "data")
    public String getData() {
        return data;
    }

    @CacheGet(name = "singleDayCount")
    public int getSingleDayCount() {
        return singleDayCount;
    }

    @CacheGet(name = "id")
    public int getId() {
        return id;
    }

    @CacheGet(name = "totalCount")
    public int getTotalCount() {
        return totalCount;
    }

    @CacheSet(name = "data")
    public void setData(String data) {
        this.data = data;
    }

    @CacheSet(name = "id")
    public void setId(int id) {
        this.id = id;
    }

    @CacheSet(name = "singleDayCount")
    public void setSingleDayCount(int singleDayCount) {
        this.singleDayCount = singleDayCount;
    }

    @CacheSet(name = "totalCount")
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
