/*
 * Stores three integer counters in shared preferences as decimal strings, under the three keys
 * below. Each getter reads and parses its value on the calling thread. Each setter only queues the
 * write on the background executor at low priority. Every pair works on its own key, and none of
 * the methods depends on another.
 */
package zd.z1.z8.zm.zn.u.p.cache;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.database.YYSharedPreferences;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import ad.manager2.AdManager;

public class ChapterEndBannerCache {

    /**
     * 缓存时间
     */
    public static final String CACHE_TIME_KEY = "key_chapter_end_banner_cache_time";

    /**
     * 展示次数
     */
    public static final String SHOW_COUNT_KEY = "key_chapter_end_banner_show_count";

    /**
     * 缓存时间天数
     */
    public static final String CACHE_DATE_COUNT_KEY = "key_chapter_end_banner_cache_date_count";

    /**
     * Returns 0 when the stored text is empty or not all digits, so "5" gives 5 while "-1" or
     * "abc" gives 0; with nothing stored, the default "0" also gives 0.
     */
    public static int getCacheDateCount() {
        String cacheDate = YYSharedPreferences.getSPDataValue(AdManager.getContext(), CACHE_DATE_COUNT_KEY, "0");
        if(TextUtils.isEmpty(cacheDate)) return 0;
        if(!TextUtils.isDigitsOnly(cacheDate)) return 0;
        return Integer.parseInt(cacheDate);
    }

    /**
     * Parses the show-count key the same way as getCacheDateCount, with the same fallback to 0.
     */
    public static int getShowCount() {
        String showCount = YYSharedPreferences.getSPDataValue(AdManager.getContext(), SHOW_COUNT_KEY, "0");
        if(TextUtils.isEmpty(showCount)) return 0;
        if(!TextUtils.isDigitsOnly(showCount)) return 0;
        return Integer.parseInt(showCount);

    }

    /**
     * Parses the cache-time key the same way as getCacheDateCount, with the same fallback to 0.
     */
    public static int getCacheTime() {
        String cacheTime = YYSharedPreferences.getSPDataValue(AdManager.getContext(), CACHE_TIME_KEY, "0");
        if(TextUtils.isEmpty(cacheTime)) return 0;
        if(!TextUtils.isDigitsOnly(cacheTime)) return 0;
        return Integer.parseInt(cacheTime);
    }

    /**
     * The value is written later on a background thread, so this returns at once, and a getter
     * called right after may still see the previous value.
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
