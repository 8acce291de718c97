/*
 * Room implementation of AppDatabase. It builds the SQLite open helper, whose delegate creates,
 * drops and validates the movie_history table and passes open, create and destructive-migration
 * events on to registered RoomDatabase callbacks. It also sets up an invalidation tracker over
 * movie_history and creates the HistoryDao on first use. Static helpers give the anonymous
 * delegate access to the inherited mCallbacks and mDatabase fields and to tracker setup.
 */
package com.zenvorio.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.module.data.database.dao.HistoryDao;
import app.module.data.database.dao.HistoryDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the double-checked locking in getHistoryDao sees a fully built DAO.
  private volatile HistoryDao _historyDao;

  // This helper and the other callback getters all return the same mCallbacks list. Only the name
  // differs between call sites.
  public static List getDropCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getDropCallbackList(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOpenCallbackItems(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getDropCallbackItems(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCreateCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCreateCallbackList(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCreateCallbackItems(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  // Records the opened database in the inherited mDatabase field and returns it.
  public static SupportSQLiteDatabase assignDatabase(AppDatabase_Impl impl,SupportSQLiteDatabase database) {
    return impl.mDatabase = database;
  }

  public static void initTracker(AppDatabase_Impl impl,SupportSQLiteDatabase db) {
    impl.internalInitInvalidationTracker(db);
  }

  public static List getOpenCallbacks(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOpenCallbackList(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread. All rows are deleted inside one transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `movie_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction. A full WAL checkpoint is forced and the cursor is closed at
      // once, since only the side effect is wanted. VACUUM cannot run inside a transaction, so it
      // is skipped when one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only movie_history is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "movie_history");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version 2 matches the @Database version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns must match the TableInfo built in onValidateSchema, or validation fails on
        // open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movie_history` (`movie_id` INTEGER NOT NULL, `movie_name` TEXT, `offset` INTEGER NOT NULL, `current` INTEGER NOT NULL, `last_time` INTEGER NOT NULL, `image` TEXT, `cp_id` INTEGER NOT NULL, `third_id` INTEGER NOT NULL, `totalCnt` INTEGER NOT NULL, `isInFollow` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`movie_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash. It is the same hash passed to RoomOpenHelper
        // below, which compares the two when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d180153e62c9459a7787e7433bcb135')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when the table is recreated destructively. Each callback is then told through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `movie_history`");
        // mCallbacks may be null when no callbacks were registered. The size is read once before
        // the loop.
        if(AppDatabase_Impl.getDropCallbacks(AppDatabase_Impl.this) != null) {
          int _size = AppDatabase_Impl.getDropCallbackList(AppDatabase_Impl.this).size();
          for(int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback)AppDatabase_Impl.getDropCallbackItems(AppDatabase_Impl.this).get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if(AppDatabase_Impl.getCreateCallbacks(AppDatabase_Impl.this) != null) {
          int _size = AppDatabase_Impl.getCreateCallbackList(AppDatabase_Impl.this).size();
          for(int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback)AppDatabase_Impl.getCreateCallbackItems(AppDatabase_Impl.this).get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database and tracker are set up before user onOpen callbacks run, so those callbacks
        // see a ready database.
        AppDatabase_Impl.assignDatabase(AppDatabase_Impl.this, _db);
        AppDatabase_Impl.initTracker(AppDatabase_Impl.this, _db);
        if(AppDatabase_Impl.getOpenCallbacks(AppDatabase_Impl.this) != null) {
          int _size = AppDatabase_Impl.getOpenCallbackList(AppDatabase_Impl.this).size();
          for(int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback)AppDatabase_Impl.getOpenCallbackItems(AppDatabase_Impl.this).get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected schema. Each column gives its name, type, NOT NULL flag, primary-key
        // position and default. movie_id is primary key 1, and only the two TEXT columns are
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsMovieHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsMovieHistory.put("movie_id", new TableInfo.Column("movie_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieHistory.put("movie_name", new TableInfo.Column("movie_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieHistory.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieHistory.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieHistory.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieHistory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieHistory.put("cp_id", new TableInfo.Column("cp_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieHistory.put("third_id", new TableInfo.Column("third_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieHistory.put("totalCnt", new TableInfo.Column("totalCnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieHistory.put("isInFollow", new TableInfo.Column("isInFollow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovieHistory.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovieHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieHistory = new TableInfo("movie_history", _columnsMovieHistory, _foreignKeysMovieHistory, _indicesMovieHistory);
        final TableInfo _existingMovieHistory = TableInfo.read(_db, "movie_history");
        // If the schema differs, the result is false, and the message shows the expected and found
        // schema side by side.
        if (! _infoMovieHistory.equals(_existingMovieHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "movie_history(com.zenvorio.data.database.model.HistoryBean).\n"
                  + " Expected:\n" + _infoMovieHistory + "\n"
                  + " Found:\n" + _existingMovieHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "2d180153e62c9459a7787e7433bcb135", "4aabbd7e935cbbc833d31e8913e8692f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configured factory, under the database name from the builder.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no automatic migrations. The 1 to 2 migration is registered by hand in
    // AppDatabase.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // HistoryDao_Impl reports the type converters the DAO needs.
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public HistoryDao getHistoryDao() {
    // Fast path without locking once the DAO exists. Inside the lock the null check is repeated,
    // so only one instance is ever created.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
