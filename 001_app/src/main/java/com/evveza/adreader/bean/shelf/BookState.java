package com.evveza.adreader.bean.shelf;

public class BookState {
    private int bookId;
    private int del;
    private int isCache;

    public int getBookId() {
        return bookId;
    }

    public int getDel() {
        return del;
    }

    public int getIsCache() {
        return isCache;
    }
}
