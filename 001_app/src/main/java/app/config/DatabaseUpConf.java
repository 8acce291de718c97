/*
 * Declares the database_up group, which holds one boolean under read_history with a matching
 * reader and writer.
 */
package app.config;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;

@Config(name = "database_up")
public interface DatabaseUpConf {
    @ReadKey(name = "read_history")
    boolean isReadHistory();

    @WriteKey(name = "read_history")
    void setReadHistory(boolean update);
}
