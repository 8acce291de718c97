package app.module.data.database.dao;

import androidx.room.Dao;

/**
 * Access to the movie_history table of AppDatabase.
 */
@Dao
public interface HistoryDao {
}
