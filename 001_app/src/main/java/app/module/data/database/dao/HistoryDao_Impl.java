package app.module.data.database.dao;

import androidx.room.RoomDatabase;

import core.app.base.data.history.HistoryRecord;

import java.util.Collections;
import java.util.List;

public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public void insert(HistoryRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO `movie_history` (`movie_id`,`movie_name`,"
        + "`offset`,`current`,`last_time`,`image`,`cp_id`,`third_id`,`totalCnt`,`isInFollow`,`isSelected`) "
        + "VALUES (?,?,0,?,?,?,1,?,?,0,0)", new Object[] {record.movieId, record.name, record.episodeId,
        record.time, record.imgUrl, record.movieId, record.totalCnt});
  }

  // No type converters are needed by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
