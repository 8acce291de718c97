package com.evveza.adreader.model;

public class ChapterEndCacheBook {
    private int bookId;
    private int currentShowCount;
    private long cacheTime;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getCurrentShowCount() {
        return currentShowCount;
    }

    public void setCurrentShowCount(int currentShowCount) {
        this.currentShowCount = currentShowCount;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
