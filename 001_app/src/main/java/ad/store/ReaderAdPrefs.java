/*
 * Reads ad counters and settings from the app's shared preferences and copies them once into
 * AdKvStore. Daily counters are stored as a string made of the date in "yyyy-MM-dd" form, an
 * underscore and a count. Each getter returns that count only when the stored string contains
 * today's date prefix, so a count saved on an earlier day reads as 0. refreshAdState runs two
 * migration steps. Each step is guarded by its own done flag in AdKvStore and sets that flag only
 * after it has finished copying, so later calls copy nothing.
 */
package ad.store;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.YYUtils;
import com.evveza.common.database.YYSharedPreferences;
import com.evveza.common.util.Util;

import ad.sdk.core.bean.record.ScreenTouchInfo;
import reader.ad.sdk.bean.recommend.EndRecommendConfig;

/**
 * Utility class for reading ad-related preferences.
 */
public class ReaderAdPrefs {


    /**
     * The prefix is 11 characters: 10 for the date and 1 for the underscore. For a stored value of
     * today's date followed by "_3", the substring after the prefix is "3", so the method returns
     * 3.
     */
    public static int getTodayBannerFreeCount(Context context) {
        String key = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String value = YYSharedPreferences.getSPDataValue(context, "read_banner_free_", "");
        if ("".equals(value)) {
            return 0;
        }
        // A missing value or another day's value gives 0 rather than an error.
        if (!value.contains(key))
            return 0;
        // A remainder that is not a number makes parseInt throw NumberFormatException, which is
        // not caught here.
        return Integer.parseInt(value.substring(key.length()));
    }

    public static int getTodayScreenFreeCount(Context context) {
        String key = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String value = YYSharedPreferences.getSPDataValue(context, "read_screen_free_", "");
        if ("".equals(value)) {
            return 0;
        }

        if (!value.contains(key))
            return 0;
        return Integer.parseInt(value.substring(key.length()));
    }

    /**
     * Returns null when the preference is absent or empty. Otherwise the JSON is parsed, and a
     * parse error is not caught here.
     */
    public static EndRecommendConfig getEndRecommendConfig(Context context) {
        String value = YYSharedPreferences.getSPDataValue(context, "read_end_recomd_cfg", null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return Util.Gson.fromJson(value, EndRecommendConfig.class);
    }

    /**
     * Same date-prefixed format as the banner getter, but it reads the preference name passed in
     * by the caller; the pop counters use it during migration.
     */
    public static int getTodayCountForKey(Context context, String key) {
        String keyStr = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String value = YYSharedPreferences.getSPDataValue(context, key, "");
        if ("".equals(value)) {
            return 0;
        }

        if (!value.contains(keyStr))
            return 0;
        return Integer.parseInt(value.substring(keyStr.length()));
    }

    public static int getTodaySplashRequestCount(Context context) {
        String keyStr = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        // Same date-prefixed format. Unlike the other counters, a count that fails to parse is
        // caught and turned into 0.
        String countValue = YYSharedPreferences.getSPDataValue(context, "key_tt_splash_req_count_1", "");
        if ("".equals(countValue)) {
            return 0;
        }
        if (!countValue.contains(keyStr))
            return 0;
        countValue = countValue.substring(keyStr.length());

        try {
            return Integer.parseInt(countValue);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return 0;
    }

    public static ScreenTouchInfo getScreenTouchInfo(Context context) {
        // Uses the overload with an extra leading argument, "ad_params_sp". A missing or empty
        // value gives null.
        String jsonStr = YYSharedPreferences.getSPDataValue(context, "ad_params_sp", "screen_touch_info", null);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            ScreenTouchInfo touchInfo = Util.Gson.fromJson(jsonStr, ScreenTouchInfo.class);
            String currentDate = YYUtils.getSimpleDate();
            // Only today's record is kept. A null parse result, or a record whose date differs
            // from YYUtils.getSimpleDate(), gives null, as does any exception while parsing.
            if (touchInfo == null || !currentDate.equals(touchInfo.date)) {
                return null;
            }

            return touchInfo;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /** 初始化/刷新 AdKvStore，从 SP 加载 / 迁移数据 */
    public static void refreshAdState(Context ctx) {
        // The two steps are independent. Each one checks its own flag, so one can run even when
        // the other has already been done.
        loadReaderPrefs(ctx);
        loadTouchPrefs(ctx);
    }

    /** 第一次调用时，把历史 SP 里的配置一次性灌进 AdKvStore */
    private static void loadReaderPrefs(Context ctx) {
        // This early return keeps the copy to a single run once the flag is set.
        if (AdKvStore.isMigrationStep1Done()) return;

        AdKvStore.saveFirstBootTime(YYSharedPreferences.getSPDataValue(ctx, "key_first_boot_time", ""));
        AdKvStore.saveReadScreenSplashReqTime(YYSharedPreferences.getSPIntValue(ctx, "key_read_screen_splash_req_time", 0));
        AdKvStore.saveReadScreenSplashReqDate(YYSharedPreferences.getSPDataValue(ctx, "key_read_screen_splash_req_date", ""));

        /* 今日启动总数穿山甲 */
        AdKvStore.saveTtSplashReqCount(/*tt*/1, getTodaySplashRequestCount(ctx));

        /* free 配置 */
        AdKvStore.saveReadBannerFreeCount(getTodayBannerFreeCount(ctx));
        // Only today's counts are carried over, so a count from an earlier day is saved as 0.
        AdKvStore.saveReadScreenFreeCount(getTodayScreenFreeCount(ctx));
        // When no config is stored, null is passed on to the store.
        AdKvStore.saveReadEndRecomCfg(getEndRecommendConfig(ctx));

        /* 计数器 */
        AdKvStore.saveDailyCountByKey("key_enter_pop_exposed_count", getTodayCountForKey(ctx, "key_enter_pop_exposed_count"));
        AdKvStore.saveDailyCountByKey("key_exit_pop_exposed_count", getTodayCountForKey(ctx, "key_exit_pop_exposed_count"));

        /* 其它短值 */
        AdKvStore.saveLoadSplashAdTime(YYSharedPreferences.getSPIntValue(ctx, "load_splash_ad_time", 0));

        // The flag is set last. If an earlier step throws, for example parseInt in a getter, the
        // flag stays unset and the whole step runs again on the next refresh.
        AdKvStore.saveMigrationStep1();   // 标志已迁移
    }

    private static void loadTouchPrefs(Context ctx) {
        if (AdKvStore.isMigrationStep2Done()) return;
        // May save null when no touch record exists for today.
        AdKvStore.saveScreenTouchInfo(getScreenTouchInfo(ctx));
        AdKvStore.saveMigrationStep2();
    }

}
