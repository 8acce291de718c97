package com.evveza.data.database.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class BookReadHistoryItem {
    @PrimaryKey
    public int bookId;
    public String bookName;
    public String bookCover;
    public int chapterId;
    public String chapterName;
    public long readTime;
    public int pushState;

    public int getBookId() {
        return bookId;
    }
}
