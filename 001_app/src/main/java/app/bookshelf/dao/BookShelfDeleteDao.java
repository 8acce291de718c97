package app.bookshelf.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evveza.data.database.model.BookShelfDeleteItem;

import java.util.List;

/**
 * Books the user removed from the shelf.
 */
@Dao
public interface BookShelfDeleteDao {

    @Query("SELECT * FROM BookShelfDeleteItem order by bookId desc")
    List<BookShelfDeleteItem> getAll();

    @Query("SELECT bookId FROM BookShelfDeleteItem")
    Integer[] getAllBookIds();

    @Update
    void updateItems(BookShelfDeleteItem... books);

    @Delete
    void deleteItems(BookShelfDeleteItem... books);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItems(BookShelfDeleteItem... books);
}
