package com.evveza.data.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of BookReadHistoryDao, written out as its generator would.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookReadHistoryDao_Impl implements BookReadHistoryDao {
  private static final String LATEST = "SELECT * FROM BookReadHistoryItem ORDER BY readTime DESC LIMIT ?";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookReadHistoryItem> __insertionAdapterOfBookReadHistoryItem;

  private final EntityDeletionOrUpdateAdapter<BookReadHistoryItem> __deletionAdapterOfBookReadHistoryItem;

  public BookReadHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookReadHistoryItem = new EntityInsertionAdapter<BookReadHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BookReadHistoryItem` (`bookId`,`bookName`,`bookCover`,`chapterId`,`chapterName`,`readTime`,`pushState`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookReadHistoryItem value) {
        stmt.bindLong(1, value.bookId);
        bindText(stmt, 2, value.bookName);
        bindText(stmt, 3, value.bookCover);
        stmt.bindLong(4, value.chapterId);
        bindText(stmt, 5, value.chapterName);
        stmt.bindLong(6, value.readTime);
        stmt.bindLong(7, value.pushState);
      }
    };
    this.__deletionAdapterOfBookReadHistoryItem = new EntityDeletionOrUpdateAdapter<BookReadHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BookReadHistoryItem` WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookReadHistoryItem value) {
        stmt.bindLong(1, value.bookId);
      }
    };
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public BookReadHistoryItem getReadHistoryItem(int limit) {
    return querySingle(LATEST, limit);
  }

  @Override
  public BookReadHistoryItem queryLatest(int limit) {
    return querySingle(LATEST, limit);
  }

  @Override
  public BookReadHistoryItem getHistory(int limit) {
    return querySingle(LATEST, limit);
  }

  @Override
  public BookReadHistoryItem queryById(int bookId) {
    return querySingle("SELECT * FROM BookReadHistoryItem WHERE bookId = ?", bookId);
  }

  @Override
  public List<BookReadHistoryItem> queryAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BookReadHistoryItem ORDER BY readTime DESC", 0);
    return query(_statement);
  }

  @Override
  public void insert(BookReadHistoryItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookReadHistoryItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BookReadHistoryItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBookReadHistoryItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private BookReadHistoryItem querySingle(String sql, int arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindLong(1, arg);
    final List<BookReadHistoryItem> _rows = query(_statement);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  private List<BookReadHistoryItem> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _bookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _bookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _bookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _chapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _chapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _readTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
      final int _pushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      final List<BookReadHistoryItem> _result = new ArrayList<BookReadHistoryItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookReadHistoryItem _item = new BookReadHistoryItem();
        _item.bookId = _cursor.getInt(_bookId);
        _item.bookName = _cursor.isNull(_bookName) ? null : _cursor.getString(_bookName);
        _item.bookCover = _cursor.isNull(_bookCover) ? null : _cursor.getString(_bookCover);
        _item.chapterId = _cursor.getInt(_chapterId);
        _item.chapterName = _cursor.isNull(_chapterName) ? null : _cursor.getString(_chapterName);
        _item.readTime = _cursor.getLong(_readTime);
        _item.pushState = _cursor.getInt(_pushState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
