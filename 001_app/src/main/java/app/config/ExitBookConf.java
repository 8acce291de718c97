/*
 * Declares the lazily loaded exit_book group, which keeps two parallel sets of entries, one
 * prefixed main and one prefixed read. Each set has a creation time, a max count and a
 * String-to-String map of books.
 */
package app.config;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;
import java.util.Map;

@Config(lazy = true, name = "exit_book")
public interface ExitBookConf {

    @ReadKey(name = "main_create_time")
    long getMainCreateTime();

    @WriteKey(name = "main_create_time")
    void setMainCreateTime(long createTime);

    /**
     * The max counts are ints and the creation times are longs, so they are read and written with
     * different types.
     */
    @ReadKey(name = "main_max_count")
    int getMainMaxCount();

    @WriteKey(name = "main_max_count")
    void setMainMaxCount(int maxCount);

    @ReadKey(name = "read_create_time")
    long getReadCreateTime();

    @WriteKey(name = "read_create_time")
    void setReadCreateTime(long createTime);

    @ReadKey(name = "read_max_count")
    int getReadMaxCount();

    @WriteKey(name = "read_max_count")
    void setReadMaxCount(int maxCount);

    /**
     * Both book maps are keyed and valued by String. The setters take parameters named dialogs,
     * but they write the same main_books and read_books keys.
     */
    @ReadKey(name = "main_books")
    Map<String, String> getMainBooks();

    @ReadKey(name = "read_books")
    Map<String, String> getReadBooks();

    @WriteKey(name = "main_books")
    void setMainBooks(Map<String, String> dialogs);

    @WriteKey(name = "read_books")
    void setReadBooks(Map<String, String> dialogs);
}
