package app.data.user;

import android.content.Context;

import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

import app.ads.core.UserStatus;

/**
 * The user's raffle times and today's reading, for the new-user raffle.
 */
public final class UserSession {
    private static final String KEY_RAFFLE_SHOW_TIME = "key_raffle_show_time";
    private static final String KEY_RAFFLE_DRAW_TIME = "key_raffle_draw_time";
    private static final String KEY_READ_COUNT = "key_raffle_read_count_";

    private UserSession() {
    }

    private static DefaultKV kv() {
        return DefaultKV.getInstance(Util.getApp());
    }

    public static void saveRaffleShowTime() {
        kv().putValue(KEY_RAFFLE_SHOW_TIME, System.currentTimeMillis());
    }

    public static long getRaffleShowTime() {
        return kv().getValue(KEY_RAFFLE_SHOW_TIME, 0L);
    }

    /**
     * Stored as "yyyy-MM-dd HH:mm:ss", the form CountdownFormatter.isToday reads.
     */
    public static void saveRaffleDrawTime() {
        kv().putValue(KEY_RAFFLE_DRAW_TIME, Util.Time.millis2String(System.currentTimeMillis()));
    }

    public static String getRaffleDrawTime() {
        return kv().getValue(KEY_RAFFLE_DRAW_TIME, "");
    }

    /**
     * Today's reading in minutes, from the daily read time (seconds) ReadTimeUtil records.
     */
    public static int getReadDuration(Context context) {
        return UserStatus.getTodayReadDuration() / 60;
    }

    /**
     * Chapters read today.
     */
    public static int getReadCount() {
        return kv().getValue(KEY_READ_COUNT + (System.currentTimeMillis() / 86400000), 0);
    }
}
