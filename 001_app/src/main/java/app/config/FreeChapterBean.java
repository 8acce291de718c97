/*
 * Holds, under the cache name free_chapter_bean, a book id, a new-user flag and a free chapter
 * count, each exposed through a CacheGet getter and a CacheSet setter keyed by the field's name.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

@CacheConfig(name = "free_chapter_bean")
public class FreeChapterBean {
    // 书籍id
    public int bookId;
    // 是否新用户
    public boolean newUser;
    // 免费章节数
    public int chapterCount;

    /**
     * Getters and setters pair through their shared name string, not through their order in the
     * class.
     */
    @CacheGet(name = "bookId")
    public int getBookId() {
        return bookId;
    }

    @CacheGet(name = "newUser")
    public boolean getNewUser() {
        return newUser;
    }

    @CacheGet(name = "chapterCount")
    public int getChapterCount() {
        return chapterCount;
    }

    @CacheSet(name = "bookId")
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    @CacheSet(name = "chapterCount")
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    @CacheSet(name = "newUser")
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
