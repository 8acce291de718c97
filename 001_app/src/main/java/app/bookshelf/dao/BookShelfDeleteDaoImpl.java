package app.bookshelf.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evveza.data.database.model.BookShelfDeleteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for BookShelfDeleteItem, whose only column is bookId. Each write method runs its
 * whole batch in one transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookShelfDeleteDaoImpl implements BookShelfDeleteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookShelfDeleteItem> __insertionAdapterOfBookShelfDeleteItem;

  private final EntityDeletionOrUpdateAdapter<BookShelfDeleteItem> __deletionAdapterOfBookShelfDeleteItem;

  private final EntityDeletionOrUpdateAdapter<BookShelfDeleteItem> __updateAdapterOfBookShelfDeleteItem;

  public BookShelfDeleteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookShelfDeleteItem = new EntityInsertionAdapter<BookShelfDeleteItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row with the same bookId instead of failing, so repeated ids in
        // one call leave a single row.
        return "INSERT OR REPLACE INTO `BookShelfDeleteItem` (`bookId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookShelfDeleteItem value) {
        stmt.bindLong(1, value.bookId);
      }
    };
    this.__deletionAdapterOfBookShelfDeleteItem = new EntityDeletionOrUpdateAdapter<BookShelfDeleteItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BookShelfDeleteItem` WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookShelfDeleteItem value) {
        stmt.bindLong(1, value.bookId);
      }
    };
    this.__updateAdapterOfBookShelfDeleteItem = new EntityDeletionOrUpdateAdapter<BookShelfDeleteItem>(__db) {
      @Override
      public String createQuery() {
        // The OR ABORT clause makes a constraint failure abort this statement, which then
        // propagates out of handleMultiple.
        return "UPDATE OR ABORT `BookShelfDeleteItem` SET `bookId` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookShelfDeleteItem value) {
        // Both placeholders get the same bookId, so the update rewrites a row's key to its own
        // value; an id with no row changes nothing.
        stmt.bindLong(1, value.bookId);
        stmt.bindLong(2, value.bookId);
      }
    };
  }

  // Returns the shared immutable empty list; callers cannot add to it.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public List<BookShelfDeleteItem> getAll() {
    final String _sql = "SELECT * FROM BookShelfDeleteItem order by bookId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that must run before the query is issued on this thread.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      // Presized to the row count; the loop adds exactly one item per row.
      final List<BookShelfDeleteItem> _result = new ArrayList<BookShelfDeleteItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookShelfDeleteItem _item;
        _item = new BookShelfDeleteItem();
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer[] getAllBookIds() {
    final String _sql = "SELECT bookId FROM BookShelfDeleteItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One slot per row, filled in cursor order. There is no ORDER BY here, unlike getAll, which
      // sorts descending.
      final Integer[] _result = new Integer[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL column value becomes a null element rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateItems(BookShelfDeleteItem... books) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    // If handleMultiple throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // every row in the batch.
    try {
      this.__updateAdapterOfBookShelfDeleteItem.handleMultiple(books);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteItems(BookShelfDeleteItem... books) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfBookShelfDeleteItem.handleMultiple(books);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insertItems(BookShelfDeleteItem... books) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfBookShelfDeleteItem.insert(books);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
