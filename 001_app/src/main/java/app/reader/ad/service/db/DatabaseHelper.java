package app.reader.ad.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evveza.adreader.activity.EvveZaApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The reader's local tables (shelf books, download tasks, cached chapter-end books): one table per model class,
 * named after it, one column per field; a model's bookId is its key.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    private static final String DB_NAME = "reader_local.db";
    private static final String KEY = "bookId";
    private static volatile DatabaseHelper instance;
    private final Set<String> createdTables = new HashSet<>();

    private DatabaseHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    public static DatabaseHelper getInstance() {
        return getInstance(EvveZaApplication.getContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insert(Object item) {
        if (item == null) {
            return;
        }
        SQLiteDatabase db = table(item.getClass());
        db.insertWithOnConflict(item.getClass().getSimpleName(), null, values(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void update(Object item) {
        if (item == null) {
            return;
        }
        Field key = keyField(item.getClass());
        if (key == null) {
            insert(item);
            return;
        }
        SQLiteDatabase db = table(item.getClass());
        String id = String.valueOf(read(key, item));
        int rows = db.update(item.getClass().getSimpleName(), values(item), KEY + "=?", new String[]{id});
        if (rows == 0) {
            db.insert(item.getClass().getSimpleName(), null, values(item));
        }
    }

    public synchronized void delete(Object item) {
        if (item == null) {
            return;
        }
        Field key = keyField(item.getClass());
        if (key == null) {
            return;
        }
        table(item.getClass()).delete(item.getClass().getSimpleName(), KEY + "=?",
                new String[]{String.valueOf(read(key, item))});
    }

    public synchronized void delete(String tableName, String where, String[] args) {
        if (!exists(tableName)) {
            return;
        }
        getWritableDatabase().delete(tableName, where, args);
    }

    public synchronized void clearTable(String tableName) {
        delete(tableName, null, null);
    }

    public <T> void loadAll(List<T> out, Class<T> clazz) {
        query(out, clazz, null, null, null);
    }

    public synchronized <T> void query(List<T> out, Class<T> clazz, String where, String[] args, String orderBy) {
        if (out == null || clazz == null) {
            return;
        }
        SQLiteDatabase db = table(clazz);
        List<Field> fields = fields(clazz);
        Cursor cursor = db.query(clazz.getSimpleName(), null, where, args, null, null,
                orderBy == null || orderBy.isEmpty() ? null : orderBy);
        try {
            while (cursor.moveToNext()) {
                T item = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column >= 0 && !cursor.isNull(column)) {
                        field.set(item, valueOf(field.getType(), cursor, column));
                    }
                }
                out.add(item);
            }
        } catch (Exception e) {
            Log.e(TAG, "read " + clazz.getSimpleName(), e);
        } finally {
            cursor.close();
        }
    }

    private boolean exists(String tableName) {
        if (createdTables.contains(tableName)) {
            return true;
        }
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private SQLiteDatabase table(Class<?> clazz) {
        SQLiteDatabase db = getWritableDatabase();
        String name = clazz.getSimpleName();
        if (createdTables.contains(name)) {
            return db;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        boolean hasKey = keyField(clazz) != null;
        if (!hasKey) {
            sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        }
        List<Field> fields = fields(clazz);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(field.getName()).append(' ').append(columnType(field.getType()));
            if (KEY.equals(field.getName())) {
                sql.append(" PRIMARY KEY");
            }
            sql.append(i == fields.size() - 1 ? "" : ", ");
        }
        sql.append(')');
        db.execSQL(sql.toString());
        createdTables.add(name);
        return db;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                    || columnType(field.getType()) == null) {
                continue;
            }
            field.setAccessible(true);
            list.add(field);
        }
        return list;
    }

    private static Field keyField(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (KEY.equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static Object read(Field field, Object item) {
        try {
            return field.get(item);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static ContentValues values(Object item) {
        ContentValues values = new ContentValues();
        for (Field field : fields(item.getClass())) {
            Object value = read(field, item);
            String name = field.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Integer) {
                values.put(name, (Integer) value);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    private static Object valueOf(Class<?> type, Cursor cursor, int column) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(column);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(column);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(column) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(column);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(column);
        }
        return cursor.getString(column);
    }
}
