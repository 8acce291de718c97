package com.evveza.data.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evveza.common.util.Util;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.data.database.model.BookShelfDeleteItem;

/**
 * The reader's own database: its reading history and the books removed from the shelf. The schema
 * version, the identity hash and the tables in AppDatabase_Impl change together.
 */
@Database(entities = {BookReadHistoryItem.class, BookShelfDeleteItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(Util.getApp(), AppDatabase.class, "evveza_reader.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract BookReadHistoryDao bookReadHistoryDao();

    /** The history table looked up by book. */
    public BookReadHistoryDao bookDao() {
        return bookReadHistoryDao();
    }

    public BookReadHistoryDao readHistoryDao() {
        return bookReadHistoryDao();
    }
}
