package com.evveza.adreader.bean.chapter;

public class ChapterInfo {
    private int chapterID;
    private String title;
    private int isVip;
    private int price;

    public int getChapterID() {
        return chapterID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getPrice() {
        return price;
    }

    public ChapterInfo() {
    }

    public ChapterInfo(int chapterID, String title) {
        this.chapterID = chapterID;
        this.title = title;
    }
}
