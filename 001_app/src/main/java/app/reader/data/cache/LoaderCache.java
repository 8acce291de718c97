package app.reader.data.cache;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.WriteKey;

/**
 * What the page-fill loader keeps between runs: when it last skipped a request, as the date and
 * retry count.
 */
@Config(name = "loader_cache")
public interface LoaderCache {
    @WriteKey(name = "readScreenTextRewardLastExposedTime")
    void setReadScreenTextRewardLastExposedTime(String time);
}
