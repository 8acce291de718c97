/*
 * Keeps three integer counters and a per-day completion flag in shared preferences. The getters
 * read on the calling thread and fall back to 0 or false on unusable text. The setters queue
 * low-priority background writes. The flag is stored together with the current date, so it counts
 * only for the day it was written; on a new day it reads as not completed without any reset call.
 */
package zd.z1.z8.zm.zn.u.p.cache;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.YYUtils;
import com.evveza.common.database.YYSharedPreferences;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import ad.manager2.AdManager;

public class ReadTimeTaskCache {

    /** 缓存时间 */
    public static final String CACHE_TIME_KEY = "key_read_time_task_cache_time";

    /** 展示次数 */
    public static final String SHOW_COUNT_KEY = "key_read_time_task_show_count";

    /** 缓存时间天数 */
    public static final String CACHE_DATE_COUNT_KEY = "key_read_time_task_cache_date_count";

    /** 每日任务完成标记 */
    public static final String COMPLETED_KEY = "key_read_time_task_completed";

    /**
     * Returns 0 for empty or non-digit text, for example "-3" or "x", and otherwise the parsed
     * number.
     */
    public static int getCacheDateCount() {
        String cacheDate = YYSharedPreferences.getSPDataValue(AdManager.getContext(), CACHE_DATE_COUNT_KEY, "0");
        if(TextUtils.isEmpty(cacheDate)) return 0;
        if(!TextUtils.isDigitsOnly(cacheDate)) return 0;
        return Integer.parseInt(cacheDate);
    }

    /**
     * True only for an entry whose date is today and whose value is non-zero: "<today>_1" gives
     * true, while "<today>_0", an entry from an earlier day and the default "0" all give false.
     */
    public static boolean isCompletedToday() {
        String day = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String completed = YYSharedPreferences.getSPDataValue(AdManager.getContext(), COMPLETED_KEY, "0");
        if(TextUtils.isEmpty(completed)) return false;
        if(!completed.contains(day)) return false;
        // The entry is expected to begin with today's date prefix, so the value is taken from the
        // prefix length onward.
        String value = completed.substring(day.length());
        if(TextUtils.isEmpty(value)) return false;
        return Integer.parseInt(value) != 0;
    }

    /**
     * Parses the cache-time key the same way as getCacheDateCount.
     */
    public static int getCacheTime() {
        String cacheTime = YYSharedPreferences.getSPDataValue(AdManager.getContext(), CACHE_TIME_KEY, "0");
        if(TextUtils.isEmpty(cacheTime)) return 0;
        if(!TextUtils.isDigitsOnly(cacheTime)) return 0;
        return Integer.parseInt(cacheTime);
    }

    /**
     * Parses the show-count key the same way as getCacheDateCount.
     */
    public static int getShowCount() {
        String showCount = YYSharedPreferences.getSPDataValue(AdManager.getContext(), SHOW_COUNT_KEY, "0");
        if(TextUtils.isEmpty(showCount)) return 0;
        if(!TextUtils.isDigitsOnly(showCount)) return 0;
        return Integer.parseInt(showCount);
    }

    /**
     * The write runs later on a background thread, so a read straight after this call may still
     * return the old count.
     */
    public static void setCacheDateCount(final int cnt) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.LOW) {
                    @Override
                    public void run() {
                        YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), CACHE_DATE_COUNT_KEY, "" + cnt);
                    }
                });
    }

    /**
     * 重置每日完成任务的状态
     * @param value 1:表示完成了，0表示未完成 (只对当天的有效)
     */
    public static void setCompletedToday(final int value) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.LOW) {
                    @Override
                    public void run() {
                        // The date is read when the background task runs. The new "<date>_<value>"
                        // entry replaces the whole key, so earlier days' flags are not kept.
                        String day = YYUtils.getCurrDate("yyyy-MM-dd");
                        YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), COMPLETED_KEY, day + "_" + value);
                    }
                });
    }

    /**
     * Stored asynchronously in the same way as setCacheDateCount.
     */
    public static void setCacheTime(final int cacheTime) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.LOW) {
                    @Override
                    public void run() {
                        YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), CACHE_TIME_KEY, "" + cacheTime);
                    }
                });
    }

    /**
     * Stored asynchronously in the same way as setCacheDateCount.
     */
    public static void setShowCount(final int cnt) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.LOW) {
                    @Override
                    public void run() {
                        YYSharedPreferences.setSPDataValue(EvveZaApplication.getContext(), SHOW_COUNT_KEY, "" + cnt);
                    }
                });
    }
}
