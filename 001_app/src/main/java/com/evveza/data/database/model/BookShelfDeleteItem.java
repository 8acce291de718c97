package com.evveza.data.database.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class BookShelfDeleteItem {
    @PrimaryKey
    public int bookId;
}
