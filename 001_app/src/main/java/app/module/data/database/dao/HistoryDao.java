package app.module.data.database.dao;

import androidx.room.Dao;

import core.app.base.data.history.HistoryRecord;

/**
 * Access to the movie_history table of AppDatabase.
 */
@Dao
public interface HistoryDao {
    /** Keeps the drama's record, replacing the one it had. */
    void insert(HistoryRecord record);
}
