package com.evveza.data.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.List;

/**
 * The books the user read, one row per book, the last read first. The int of the three "latest"
 * queries is how many of the newest rows are looked at; the newest of them comes back.
 */
@Dao
public interface BookReadHistoryDao {
    @Query("SELECT * FROM BookReadHistoryItem ORDER BY readTime DESC LIMIT :limit")
    BookReadHistoryItem getReadHistoryItem(int limit);

    @Query("SELECT * FROM BookReadHistoryItem ORDER BY readTime DESC LIMIT :limit")
    BookReadHistoryItem queryLatest(int limit);

    @Query("SELECT * FROM BookReadHistoryItem ORDER BY readTime DESC LIMIT :limit")
    BookReadHistoryItem getHistory(int limit);

    @Query("SELECT * FROM BookReadHistoryItem WHERE bookId = :bookId")
    BookReadHistoryItem queryById(int bookId);

    @Query("SELECT * FROM BookReadHistoryItem ORDER BY readTime DESC")
    List<BookReadHistoryItem> queryAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookReadHistoryItem item);

    @Delete
    void delete(BookReadHistoryItem item);
}
