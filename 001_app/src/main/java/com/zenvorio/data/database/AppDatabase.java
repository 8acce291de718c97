/*
 * Room database at version 2 holding the HistoryBean table, kept as a lazily built process-wide
 * singleton. Every getInstance call cancels any pending close task and schedules a new one, so the
 * database closes only after 10 seconds with no access. A close task acts only if it is still the
 * latest one scheduled, which it checks through closeTaskHash. All shared static state is read and
 * written under the AppDatabase class lock.
 */
package com.zenvorio.data.database;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lrz.coroutine.Dispatcher;
import com.zenvorio.common.Util;

import app.base.common.PlayerLog;
import app.async.core.runner.ScheduledTask;
import app.base.common.task.TaskScheduler;
import app.module.data.database.model.HistoryBean;
import app.module.data.database.dao.HistoryDao;

@Database(entities = {HistoryBean.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;
    private static volatile ScheduledTask closeTask;
    // Hash of the most recently scheduled close task. An older task that finds a different value
    // here knows a newer one has replaced it.
    private static int closeTaskHash;
    private static final int CLOSE_DELAY_MS = 10000;

    // Existing rows get 1 in both new NOT NULL columns. Version gaps that no migration covers fall
    // back to destructive recreation, as set in getInstance.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `movie_history` ADD COLUMN `cp_id` INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE `movie_history` ADD COLUMN `third_id` INTEGER NOT NULL DEFAULT 1");
        }
    };

    // Schedules closing the database after an idle delay.
    public static synchronized void scheduleClose(int prevHash) {
        // The lambda needs a reference to its own task, which exists only after schedule returns.
        // The task takes the class lock, which this synchronized method already holds, so self[0]
        // is always set before the check runs.
        final ScheduledTask[] self = new ScheduledTask[1];
        closeTask = TaskScheduler.schedule(Dispatcher.IO, () -> {
            synchronized (AppDatabase.class) {
                // Closes only when this task is still the current one and the database is open.
                // Setting instance to null makes the next getInstance build a fresh database.
                if (self[0] != null && self[0].hashCode() == closeTaskHash && instance != null && instance.isOpen()) {
                    instance.close();
                    instance = null;
                    PlayerLog.info("Database", "closed");
                }
                closeTask = null;
            }
        }, CLOSE_DELAY_MS);
        self[0] = closeTask;
        closeTaskHash = closeTask.hashCode();
    }

    public static AppDatabase getInstance() {
        Thread.currentThread();
        Looper.getMainLooper().getThread();
        synchronized (AppDatabase.class) {
            if (instance == null) {
                instance = Room.databaseBuilder(Util.getContext(), AppDatabase.class, "database.db")
                        .addMigrations(MIGRATION_1_2)
                        .fallbackToDestructiveMigration()
                        .build();
                PlayerLog.info("Database", "open");
            }
            // Restarts the idle window on every access. For example, calls at 0 s and 4 s cancel
            // the first timer, so the database closes at 14 s.
            if (closeTask != null) closeTask.cancel();
            closeTask = null;
            scheduleClose(closeTaskHash);
        }
        return instance;
    }

    public abstract HistoryDao getHistoryDao();
}
