package app.module.data.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One watched movie in the movie_history table, keyed by movie id.
 */
@Entity(tableName = "movie_history")
public class HistoryBean {

    @PrimaryKey
    @ColumnInfo(name = "movie_id")
    public int movieId;

    @ColumnInfo(name = "movie_name")
    public String movieName;

    @ColumnInfo(name = "offset")
    public long offset;

    @ColumnInfo(name = "current")
    public int current;

    @ColumnInfo(name = "last_time")
    public long lastTime;

    @ColumnInfo(name = "image")
    public String image;

    @ColumnInfo(name = "cp_id")
    public int cpId;

    @ColumnInfo(name = "third_id")
    public int thirdId;

    @ColumnInfo(name = "totalCnt")
    public int totalCnt;

    @ColumnInfo(name = "isInFollow")
    public boolean isInFollow;

    @ColumnInfo(name = "isSelected")
    public boolean isSelected;
}
