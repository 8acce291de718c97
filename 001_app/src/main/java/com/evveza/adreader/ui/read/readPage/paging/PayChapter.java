package com.evveza.adreader.ui.read.readPage.paging;

import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterUnlockInfo;

public class PayChapter {
    private int bookId;
    private int chapterId;
    private String title;
    private DLChapterPayInfo payInfo;
    public ChapterUnlockInfo unlockInfo;

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public DLChapterPayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(DLChapterPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public PayChapter(int bookId, int chapterId, String title) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.title = title;
    }
}
