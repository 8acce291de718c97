/*
 * Lets a new user read only one book, up to a chapter count, using a FreeChapterBean taken from
 * CacheManager on the first getInstance call.
 */
package zd.data;

import app.cache.CacheManager;
import app.config.FreeChapterBean;

public class ReadLimiter {

    private FreeChapterBean limitConfig;
    private static final ReadLimiter INSTANCE = new ReadLimiter();

    public static ReadLimiter  getInstance(){
        // The config is loaded lazily and kept once non-null, so later callers share the same
        // object.
        if (INSTANCE.limitConfig == null){
            INSTANCE.limitConfig = CacheManager.INSTANCE.get(FreeChapterBean.class);
        }
        return INSTANCE;
    }

    //记录阅读的书籍状态，同一时间，新用户只可以阅读一本
    public boolean tryStartBook(int bookId, int chapterNum) {
        // Claims the book when none is recorded or it is the recorded one; with no book recorded,
        // tryStartBook(42, 5) stores 42 and 5 and returns true, and a following tryStartBook(7, 3)
        // returns false.
        if (!limitConfig.getNewUser()) {
            return false;
        }
        int maybeReadingId = limitConfig.getBookId();
        if (maybeReadingId <= 0 || maybeReadingId == bookId){
            limitConfig.setChapterCount(chapterNum);
            limitConfig.setBookId(bookId);
            return true;
        }
        return false;
    }

    //判断指定章节是否在允许范围内
    public boolean isChapterAllowed(int bookId, int chapterId) {
        if (!limitConfig.getNewUser()) {
            //非新用户直接返回
            return false;
        }

        if (bookId != limitConfig.getBookId()) {
            //不是当前记录的书
            return false;
        }

        // With book 42 and count 5, chapters up to 5 pass and chapter 6 fails.
        return chapterId <= limitConfig.getChapterCount();
    }

    public void setNewUser(boolean newUser) {
        limitConfig.setNewUser(newUser);
    }
}
