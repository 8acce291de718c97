/*
 * Persists the ad module's counters, timestamps, flags and daily snapshots in the YYKv store named
 * KvKeys.kvStoreId, exposing each value through a static save/get pair. Plain values go in as
 * ints, longs, floats or booleans. Composite beans are serialized to JSON with Util.Gson. Daily
 * counters are strings of the form date + "_" + count. Most getters treat data stamped with a day
 * other than today as absent and return 0 or null, so per-day state resets by comparison rather
 * than by deletion. saveKeyTime and saveRewardVideoViewTime keep only later timestamps and call
 * EndDialogController.markFreeAd when they write.
 */
package ad.store;

import android.text.TextUtils;

import com.evveza.common.YYUtils;
import com.evveza.common.database.YYKv;
import com.evveza.common.util.Util;

import java.util.List;

import ad.config.AdConfig;
import ad.config.bean.AdChapter;
import ad.config.bean.AdChapterConfig;
import ad.manager2.AdManager;
import app.ad.fullscreen.ClickInfoBean;
import app.ads.core.strategy.rewardtip.ClickInfo;
import app.cache.EndDialogController;
import app.cache.bean.DailyActBean;
import app.cache.bean.DailyAppList;
import app.cache.bean.DateCountBean;
import app.cache.bean.FlagBean;
import app.cache.bean.FreeTimeBean;
import app.cache.bean.RomInfoBean;
import reader.ad.sdk.bean.recommend.EndRecommendConfig;
import app.reward.model.UserPromptRecord;
import app.ad.touch.RewardTouchInfoNew;
import ad.sdk.core.bean.record.ScreenTouchInfo;

/**
 * AdKvStore — 广告模块对 {@link YYKv} 的读写封装, 数据存放在 'yyad_kv_id' 下.
 */
public class AdKvStore {

    /**
     * Holds the key strings and the halfDayMillis interval used by the accessors below. Every key
     * lives in the one store named kvStoreId, so two entries with the same string would share a
     * stored value.
     */
    public interface KvKeys {

        String ttPoolReqCountKey = "key_tt_pool_req_count";
        String ttSplashReqCountKey = "key_tt_splash_req_count";

        String ttReqDateKey = "key_tt_req_date";
        String adParamsSpKey = "ad_params_sp";
        /**
         * 12 h × 60 min × 60 s × 1000 ms = 43,200,000 ms. isGdtPreloadExpired compares elapsed
         * time against this value.
         */
        long halfDayMillis = 43200000L;
        String adPddSwitchKey = "key_ad_pdd_switch";
        String adUserAgentKey = "key_ad_user_agent";
        /**
         * Store id passed as the first argument of every YYKv call in this class.
         */
        String kvStoreId = "yyad_kv_id";
        String baiduStreamUserIdKey = "key_ad_baidu_stream_custom_user_id";
        String splashAdPositionKey = "splash_ad_position_level0";

        String screenFreeTimeKey = "screen_free_time";
        String bannerFreeTimeKey = "banner_free_time";
        /**
         * getReadScreenFreeCount and saveReadScreenFreeCount use this string directly as the key,
         * with nothing appended.
         */
        String readScreenFreeKeyPrefix = "read_screen_free_";
        /**
         * getReadBannerFreeCount and saveReadBannerFreeCount use this string directly as the key,
         * with nothing appended.
         */
        String readBannerFreeKeyPrefix = "read_banner_free_";
        String readScreenSplashReqTimeKey = "key_read_screen_splash_req_time";
        String readScreenSplashReqDateKey = "key_read_screen_splash_req_date";

        String screenInsertInfoKey = "screen_Insert_info";
        String faultTolerantRecordKey = "fault_tolerant_record";
        String firstBootTimeKey = "key_first_boot_time";

        String appExitGdtAppCheckKey = "app_exit_gdt_app_check";
        String gdtPreloadTimeKey = "gdt_preload_time";

        String readEndRecomdCfgKey = "read_end_recomd_cfg";

        String screenTouchInfoKey = "screen_touch_info";
        String rewardTouchInfoNewKey = "reward_touch_info_new";

        String rewardTouchInfoKey = "reward_touch_info";
        String loadSplashAdTimeKey = "load_splash_ad_time";
        String hotStartSplashTimeKey = "hot_start_splash_time";
        /**
         * Filled with the reward type through YYUtils.format, so each type keeps a separate
         * record. For example, type 3 gives "reward_video_view_times_3".
         */
        String rewardVideoViewTimesFormat = "reward_video_view_times_%d";

        String rewardVideoViewTimeKey = "reward_video_view_time";
        String welfareInsertShowTimeKey = "welfare_insert_ad_show_time";
        String readRewardConfigKey = "read_reward_config";

        String migrationStep1Key = "migration_data_step_1";
        String migrationStep2Key = "migration_data_step_2";

        String fullScreenEcpmLevelKey = "full_screen_ecpm_level";
        String hookAutoStartKey = "hook_auto_start_activity";
        String screenHoverInfoKey = "screen_hover_info";
        String screenAppListKey = "screen_app_list";

        String rewardTipTouchInfoKey = "reward_tip_touch_info";

        String todayFirstScreenIsRectKey = "today_first_screen_is_rect";

        String readPageScreenTipTimeKey = "read_page_screen_tip_meet_time";

        String mtLastRequestTimeKey = "key_mt_last_request_time";

        String pddLastRequestTimeKey = "key_pdd_last_request_time";

        String enterPopExposedCountKey = "key_enter_pop_exposed_count";
        String exitPopExposedCountKey = "key_exit_pop_exposed_count";

        String wabaoTouchInfoKey = "wabao_touch_info";
        String wabaoTouchInfoNewKey = "wabao_touch_info_new";
        String endAdVipDialogKey = "end_ad_vip_dialog";

        String romVersionKey = "rom_version";//记录rom的版本和时间

        String screenAdCountKey = "screen_ad_count";//记录屏内ad的次数

        String filterFastKey = "key_filter_fast";

    }

    /**
     * Only the config value 1 maps to true; 0, 2 or any other number stores false.
     */
    public static void saveFilterFast(int configValue) {
        boolean filterFast = configValue == 1;
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String text = "拉取到的新配置: " + filterFast;
        }
        YYKv.putBoolValueWithID(KvKeys.kvStoreId, KvKeys.filterFastKey, filterFast);
    }

    /**
     * Returns false when nothing has been saved.
     */
    public static boolean isFilterFast() {
        return YYKv.getBoolValueWithID(KvKeys.kvStoreId, KvKeys.filterFastKey, false);
    }

    /**
     * Stores today's date and the count as one string, date + "_" + count, under a key suffixed
     * with the position. Each position therefore keeps its own daily count; for example, position
     * 2 writes key_tt_splash_req_count_2.
     */
    public static void saveTtSplashReqCount(int position, int count) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        String data = date + "_" + count;


        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.ttSplashReqCountKey + "_" + position, data);

    }

    /**
     * Returns 0 unless the stored string contains today's date prefix, so a count written on an
     * earlier day reads as 0 without being deleted.
     */
    public static int getTtSplashReqCount(int position) {

        String date = YYUtils.getCurrDate("yyyy-MM-dd");

        String prefix = date + "_";


        String kvStr = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.ttSplashReqCountKey + "_" + position, "");

        if (!"".equals(kvStr) && kvStr.contains(prefix)) {
            // The substring cut at the prefix length gives everything after the date and
            // underscore. This works because the saver always writes the date first.
            String substr = kvStr.substring(prefix.length());
            try {
                return Integer.parseInt(substr);
            } catch (Exception e) {
                e.printStackTrace();
                // A stored value that is not a number is overwritten with today's prefix and 0, so
                // the next read parses cleanly.
                saveTtSplashReqCount(position, 0);
                return 0;
            }
        } else {
            return 0;
        }

    }

    /**
     * 保存阅读开屏广告请求日期
     *
     * @param date 日期
     */
    public static void saveReadScreenSplashReqDate(String date) {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.readScreenSplashReqDateKey, date);
    }

    /**
     * 获取阅读开屏广告请求日期
     *
     * @return 请求日期, 默认是空串
     */
    public static String getReadScreenSplashReqDate() {
        return YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.readScreenSplashReqDateKey, "");
    }

    /**
     * 保存阅读开屏广告请求次数
     *
     * @param time 请求次数
     */
    public static void saveReadScreenSplashReqTime(int time) {
        // The count carries no date of its own; saveReadScreenSplashReqDate stores the day under a
        // separate key.
        YYKv.putIntValueWithID(KvKeys.kvStoreId, KvKeys.readScreenSplashReqTimeKey, time);

    }

    /**
     * 获取阅读开屏广告请求次数
     *
     * @return 当前开屏广告请求次数
     */
    public static int getReadScreenSplashReqTime() {
        return YYKv.getIntValueWithID(KvKeys.kvStoreId, KvKeys.readScreenSplashReqTimeKey, 0);
    }

    /**
     * 保存百度信息流自定义用户标识
     *
     * @param userId 用户ID
     */
    public static void saveBaiduStreamUserId(String userId) {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.baiduStreamUserIdKey, userId);

    }

    /**
     * 获取百度信息流自定义用户标识
     *
     * @return 用户ID，默认是空串
     */
    public static String getAdBaiduStreamUserId() {
        return YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.baiduStreamUserIdKey, "");

    }

    /**
     * 记录当天已出现阅读页屏幕提示
     */
    public static void saveReadPageScreenTipTime() {
        // Stores YYUtils.getSimpleDate() rather than a timestamp, so isReadPageScreenTipToday
        // needs only a string comparison.
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.readPageScreenTipTimeKey, YYUtils.getSimpleDate());

    }

    /**
     * 查询今天是否已出现过阅读页屏幕提示
     *
     * @return 今天是否已记录
     */
    public static boolean isReadPageScreenTipToday() {
        String today = YYUtils.getSimpleDate();
        String savedDate = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.readPageScreenTipTimeKey, "");
        // An empty current date returns false before comparing, so the empty saved default can
        // never count as a match.
        if (TextUtils.isEmpty(today)) {
            return false;
        }
        return today.equals(savedDate);
    }


    /**
     * 保存首次开机时间
     *
     * @param time 首次开机时间
     */
    public static void saveFirstBootTime(String time) {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.firstBootTimeKey, time);
    }

    /**
     * 获取首次开机时间
     *
     * @return 首次开机时间, 默认是空串
     */
    public static String getFirstBootTime() {
        return YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.firstBootTimeKey, "");
    }

    /**
     * 保存Gdt预加载时间
     */
    public static void saveGdtPreloadTime() {
        // Stored as a decimal string of epoch milliseconds, which isGdtPreloadExpired parses back
        // with Long.parseLong.
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.gdtPreloadTimeKey, System.currentTimeMillis() + "");

    }

    /**
     * Gdt预加载时间是否已超过12个小时
     *
     * @return false: 12小时内, true: 12小时外、未记录或读取失败
     */
    public static boolean isGdtPreloadExpired() {
        try {
            String readTime = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.gdtPreloadTimeKey, "");
            if (TextUtils.isEmpty(readTime)) {
                return true;
            }
            // Suppose the time was saved at 10:00 and it is now 22:00:01 the same day. Elapsed
            // time is 43,201,000 ms, which exceeds halfDayMillis, so the result is true. Exactly
            // 12 hours is not greater, so it gives false.
            return System.currentTimeMillis() - Long.parseLong(readTime) > KvKeys.halfDayMillis;
        } catch (Exception e) {
            // A saved value that fails to parse is treated as expired.
            return true;
        }
    }

    /**
     * 记录退到后台时候gdt检查
     */
    public static void saveAppExitGdtCheck() {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.appExitGdtAppCheckKey, YYUtils.getSimpleDate());

    }

    /**
     * 回到前台时gdt, 检查记录的时间是否为当天
     *
     * @return false: 当天已记录或读取失败, true: 当天未记录
     */
    public static boolean isAppExitGdtCheck() {
        try {
            String today = YYUtils.getSimpleDate();
            // Only the text before the first comma is compared with today. With nothing saved, the
            // default "" splits into one empty element, so the result is true whenever today's
            // date string is non-empty.
            return !YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.appExitGdtAppCheckKey, "").split(",")[0].equals(today);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the read or the comparison throws.
        return false;
    }


    /**
     * Epoch milliseconds stored for the key, or 0 when the key is absent.
     */
    private static long getKeyTime(String key) {
        return YYKv.getLongValueWithID(KvKeys.kvStoreId, key, 0);

    }

    /**
     * 只在时间比已保存的更晚时保存, 并通知弹框控制器
     */
    public static void saveKeyTime(String key, long time) {
        // Only a strictly later time is written, so an earlier or equal value never shortens an
        // existing period. markFreeAd runs only when a write actually happens.
        if (time > getKeyTime(key)) {
            YYKv.putLongValueWithID(KvKeys.kvStoreId, key, time);
            EndDialogController.getInstance().markFreeAd();
        }
    }

    /**
     * 检查key是否设置了晚于当前时间的时间
     *
     * @return false: 当前时间不早于key时间, true: key时间大于当前时间
     */
    public static boolean isKeyTimeInFuture(String key) {
        // With the default of 0, this is false for any key that was never saved.
        return getKeyTime(key) > System.currentTimeMillis();
    }


    /**
     * Reads values written by saveDailyCountByKey or saveDailyTimesByKey. For example, today's
     * date + "_4" returns 4, and a value from another day returns 0. A non-numeric tail is not
     * caught, so NumberFormatException reaches the caller.
     */
    public static int getDailyCountByKey(String key) {
        String prefix = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String value = YYKv.getStringValueWithID(KvKeys.kvStoreId, key, "");
        if (value.equals("")) {
            return 0;
        }
        if (value.contains(prefix)) {
            String substr = value.substring(prefix.length());
            return Integer.parseInt(substr);
        } else {
            return 0;
        }
    }

    /**
     * Overwrites any earlier day's value, so the stored string always starts with today's date
     * after a write.
     */
    public static void saveDailyCountByKey(String key, int count) {

        YYKv.putStringValueWithID(KvKeys.kvStoreId, key, YYUtils.getCurrDate("yyyy-MM-dd") + "_" + count);

    }

    /**
     * Writes the same date + "_" + value format as saveDailyCountByKey, so getDailyCountByKey can
     * read either.
     */
    public static void saveDailyTimesByKey(String key, int times) {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, key, YYUtils.getCurrDate("yyyy-MM-dd") + "_" + times);
    }

    private static int getWelfareInsertShowCount() {
        return getDailyCountByKey(KvKeys.welfareInsertShowTimeKey);
    }

    /**
     * Reads today's count, which is 0 on a new day, and stores it plus one. The first call of a
     * day therefore stores 1.
     */
    public static void incrementWelfareInsertShowTime() {
        int count = getWelfareInsertShowCount();
        saveDailyCountByKey(KvKeys.welfareInsertShowTimeKey, ++count);
    }

    /**
     * With max 3 and two shows today, this returns false; after the third increment it returns
     * true.
     */
    public static boolean isWelfareInsertOverLimit(int max) {
        int count = getWelfareInsertShowCount();
        return count >= max;
    }

    /**
     * Keeps only later times, like saveKeyTime, but stores the value as a string under its own
     * key. markFreeAd runs only when a write happens.
     */
    public static void saveRewardVideoViewTime(long time) {
        long keyTime = getRewardVideoViewTime();
        if (time > keyTime) {
            YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.rewardVideoViewTimeKey, "" + time);
            EndDialogController.getInstance().markFreeAd();
        }
    }

    /**
     * Returns 0 when nothing is saved. A stored value that is not a number makes Long.parseLong
     * throw NumberFormatException to the caller.
     */
    public static long getRewardVideoViewTime() {
        String value = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.rewardVideoViewTimeKey, "");
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return Long.parseLong(value);
    }

    /**
     * Fetches today's record, which has already been reset to zero if its date was old. It adds
     * one to times and writes the whole record back as JSON, so a day reset becomes persistent
     * only here.
     */
    public static void incrementRewardVideoViewTimes(int type) {
        String key = YYUtils.format(KvKeys.rewardVideoViewTimesFormat, type);
        UserPromptRecord item = getRewardVideoViewTimes(type);
        int times = item.getTimes() + 1;
        item.setTimes(times);
        YYKv.putStringValueWithID(KvKeys.kvStoreId, key, Util.Gson.toJson(item));
    }

    /**
     * Never returns null. A missing value, a JSON null and a record from another day all become a
     * fresh record with today's date and times and promptTimes set to 0. Nothing is written back,
     * and JSON parse errors are not caught here.
     */
    public static UserPromptRecord getRewardVideoViewTimes(int type) {
        String key = YYUtils.format(KvKeys.rewardVideoViewTimesFormat, type);
        String res = YYKv.getStringValueWithID(KvKeys.kvStoreId, key, "");

        UserPromptRecord item;
        if (res != null && res.length() > 0) {
            item = Util.Gson.fromJson(res, UserPromptRecord.class);
            String date = YYUtils.getSimpleDate();
            if (item == null) {
                item = new UserPromptRecord();
                item.setDate(date);
                item.setTimes(0);
                item.setPromptTimes(0);
            } else if (!date.equals(item.getDate())) {
                item.setDate(date);
                item.setTimes(0);
                item.setPromptTimes(0);
            }
        } else {
            item = new UserPromptRecord();
            item.setDate(YYUtils.getSimpleDate());
            item.setTimes(0);
            item.setPromptTimes(0);
        }
        return item;
    }

    /**
     * Overwrites the value directly, without the cap applied in incrementLoadSplashAdTime.
     */
    public static void saveLoadSplashAdTime(int time) {
        YYKv.putIntValueWithID(KvKeys.kvStoreId, KvKeys.loadSplashAdTimeKey, time);
    }

    /**
     * Counts splash loads but stops at 2: 0 becomes 1, 1 becomes 2, and later calls leave 2. That
     * is enough for isFirstSplashLoad to tell the first load from later ones.
     */
    public static void incrementLoadSplashAdTime() {
        int time = YYKv.getIntValueWithID(KvKeys.kvStoreId, KvKeys.loadSplashAdTimeKey, 0);
        if (time >= 2) {
            return;
        }
        saveLoadSplashAdTime(++time);
    }

    /**
     * True only while no load has been counted.
     */
    public static boolean isFirstSplashLoad() {
        int time = YYKv.getIntValueWithID(KvKeys.kvStoreId, KvKeys.loadSplashAdTimeKey, 0);
        return time == 0;
    }

    /**
     * Stored as a string, so getHotStartSplashTime parses it back.
     */
    public static void saveHotStartSplashTime(int time) {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.hotStartSplashTimeKey, "" + time);
    }

    public static int getHotStartSplashTime() {
        try {
            // The default "0" parses to 0 when nothing is saved, and an unparseable value also
            // yields 0 through the catch.
            return Integer.parseInt(YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.hotStartSplashTimeKey, "0"));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A null config, null chapter list or empty list stores an empty string, which
     * getReadRewardConfig reads back as null.
     */
    public static void saveReadRewardConfig(AdChapterConfig config) {
        String data;
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            data = "插屏兜底激励配置: " + (config != null && config.adChapters != null ? Util.Gson.toJson(config.adChapters) : "空");
        }
        if (config != null && config.adChapters != null && config.adChapters.size() > 0) {
            YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.readRewardConfigKey, Util.Gson.toJson(config));
        } else {
            YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.readRewardConfigKey, "");
        }
    }

    public static List<AdChapter> getReadRewardConfig() {
        // The null default plus TextUtils.isEmpty covers both a config that was never saved and
        // one saved as empty.
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.readRewardConfigKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        AdChapterConfig config = Util.Gson.fromJson(json, AdChapterConfig.class);
        if (config == null) {
            return null;
        }
        // Can still be null if the saved JSON had no chapter list. JSON parse errors are not
        // caught in this method.
        return config.adChapters;
    }

    /**
     * Writes today's simple date + "_" + count, which getRewardTouchInfo reads back.
     */
    public static void saveRewardTouchInfo(int count) {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.rewardTouchInfoKey, YYUtils.getSimpleDate() + "_" + count);
    }

    /**
     * Returns the count only when the stored prefix matches today's simple date, and 0 otherwise.
     * A non-numeric tail throws from Integer.parseInt.
     */
    public static int getRewardTouchInfo() {
        String value = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.rewardTouchInfoKey, "");
        if (value.equals("")) {
            return 0;
        }
        String prefix = YYUtils.getSimpleDate() + "_";
        if (value.contains(prefix)) {
            String substr = value.substring(prefix.length());
            return Integer.parseInt(substr);
        } else {
            return 0;
        }
    }

    /**
     * A null argument is ignored and leaves the previous value in place.
     */
    public static void saveScreenTouchInfo(ScreenTouchInfo touchInfo) {
        if (touchInfo == null) {
            return;
        }
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.screenTouchInfoKey, Util.Gson.toJson(touchInfo));
    }

    /**
     * Returns the saved info whatever its date. Malformed JSON gives null.
     */
    public static ScreenTouchInfo getScreenTouchInfo() {
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.screenTouchInfoKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return Util.Gson.fromJson(json, ScreenTouchInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the same entry as getScreenTouchInfo, but returns null when the entry's date field is
     * not today.
     */
    public static ScreenTouchInfo getTodayScreenTouchInfo() {
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.screenTouchInfoKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            ScreenTouchInfo info = Util.Gson.fromJson(json, ScreenTouchInfo.class);
            String date = YYUtils.getSimpleDate();
            if (info != null && date.equals(info.date)) {
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counts hits on one chapter's time window per day. If the saved record has the same start and
     * end times and today's date, count goes up and needShow becomes true once count reaches
     * ad.times. Otherwise a new record starts at count 1 with needShow false. With times 3,
     * successive calls give counts 1, 2, 3 and needShow false, false, true.
     */
    public static void saveFaultTolerantRecord(AdChapter ad) {
        if (ad == null) {
            return;
        }
        try {
            String startTime = ad.startTime;
            String endTime = ad.endTime;

            FreeTimeBean record = getFaultTolerantRecord();
            String todayDate = YYUtils.getSimpleDate();

            boolean isSame = record != null && record.startTime != null && record.endTime != null &&
                    record.startTime.equals(startTime) && record.endTime.equals(endTime) &&
                    todayDate.equals(record.date);

            if (isSame) {
                // Pre-increment, so the comparison sees the new count. freeTime is refreshed from
                // the chapter, while totalCount keeps the value set when the record was created.
                record.needShow = ++record.count >= ad.times;
                record.freeTime = ad.freeTime;
            } else {
                record = new FreeTimeBean();
                record.date = todayDate;
                record.count = 1;
                record.startTime = startTime;
                record.endTime = endTime;
                record.freeTime = ad.freeTime;
                record.needShow = false;
                // totalCount is set only in this branch; clearFaultTolerantAdCount compares count
                // against it.
                record.totalCount = ad.times;
            }

            String json = Util.Gson.toJson(record);
            YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.faultTolerantRecordKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the raw saved record with no date or window check. Empty or malformed data gives
     * null.
     */
    public static FreeTimeBean getFaultTolerantRecord() {
        try {
            String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.faultTolerantRecordKey, "");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return Util.Gson.fromJson(json, FreeTimeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A record is returned only when all three hold: it is dated today, the current time is inside
     * its startTime–endTime window as judged by YYUtils.isInTime, and needShow is already set.
     */
    public static FreeTimeBean getValidFaultTolerantRecord() {
        FreeTimeBean record = getFaultTolerantRecord();
        if (record == null) {
            return null;
        }
        String curDate = YYUtils.getSimpleDate();
        if (curDate.equals(record.date) &&
                YYUtils.isInTime(record.startTime, record.endTime) &&
                record.needShow) {
            return record;
        } else {
            return null;
        }
    }

    /**
     * Resets count to 0 and saves the record. The exception is a record that is today's, inside
     * its window and has count of at least totalCount, which is left as it is. needShow and the
     * other fields are not changed.
     */
    public static void clearFaultTolerantAdCount() {
        try {
            FreeTimeBean record = getFaultTolerantRecord();
            if (record == null) {
                return;
            }
            String curDate = YYUtils.getSimpleDate();
            if (YYUtils.isInTime(record.startTime, record.endTime) &&
                    record.count >= record.totalCount &&
                    curDate.equals(record.date)) {
                return;
            }
            record.count = 0;
            String json = Util.Gson.toJson(record);
            YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.faultTolerantRecordKey, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores only the date; having today's date saved is the flag.
     */
    public static void saveTodayFirstScreenIsRect() {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.todayFirstScreenIsRectKey, YYUtils.getSimpleDate());
    }

    public static boolean isTodayFirstScreenRect() {
        String current = YYUtils.getSimpleDate();
        String saved = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.todayFirstScreenIsRectKey, "");
        // An empty current date returns false, so the unset default of "" cannot match.
        if (TextUtils.isEmpty(current)) {
            return false;
        }
        return current.equals(saved);
    }

    public static int getSplashAdPosition() {
        return YYKv.getIntValueWithID(KvKeys.kvStoreId, KvKeys.splashAdPositionKey, 0);
    }

    public static void saveSplashAdPosition(int position) {
        YYKv.putIntValueWithID(KvKeys.kvStoreId, KvKeys.splashAdPositionKey, position);
    }

    /**
     * Empty versions are not stored. Otherwise the version is saved with the current time so
     * getRomVersion can judge its age.
     */
    public static void saveRomVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        RomInfoBean romInfoBean = new RomInfoBean();
        romInfoBean.romVersion = version;
        romInfoBean.time = System.currentTimeMillis();
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.romVersionKey, Util.Gson.toJson(romInfoBean));
    }

    public static String getRomVersion() {
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.romVersionKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            RomInfoBean romInfoBean = Util.Gson.fromJson(json, RomInfoBean.class);
            if (romInfoBean == null || TextUtils.isEmpty(romInfoBean.romVersion)) {
                return null;
            }
            long timeStamp = System.currentTimeMillis();
            // 1000L × 60 × 60 × 24 × 30 = 2,592,000,000 ms. The L suffix keeps the product in
            // long, since it exceeds Integer.MAX_VALUE. Older entries return null but stay stored.
            if (timeStamp - romInfoBean.time < 1000L * 60 * 60 * 24 * 30) {//RomVersion结果有效时间为30天内
                return romInfoBean.romVersion;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The bean is saved as given; getScreenAdCount honours it only if its date is today.
     */
    public static void saveScreenAdCount(DateCountBean count) {
        if (count == null) {
            return;
        }
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.screenAdCountKey, Util.Gson.toJson(count));
    }

    /**
     * Returns 0 for missing, malformed or other-day data, so callers can treat 0 as a fresh day.
     */
    public static int getScreenAdCount() {
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.screenAdCountKey, null);
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            DateCountBean countBean = Util.Gson.fromJson(json, DateCountBean.class);
            String today = YYUtils.getSimpleDate();
            if (countBean != null && today.equals(countBean.date)) {
                return countBean.count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A null argument is ignored and leaves the previous value in place.
     */
    public static void saveRewardTipTouchInfo(ClickInfo touchInfo) {
        if (touchInfo == null) {
            return;
        }
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.rewardTipTouchInfoKey, Util.Gson.toJson(touchInfo));
    }

    /**
     * Filtered on ClickInfo.dateString, the field this bean uses for its day. Returns null for
     * another day or malformed JSON.
     */
    public static ClickInfo getRewardTipTouchInfo() {
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.rewardTipTouchInfoKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            ClickInfo clickInfo = Util.Gson.fromJson(json, ClickInfo.class);
            String todayDate = YYUtils.getSimpleDate();
            if (clickInfo != null && todayDate.equals(clickInfo.dateString)) {
                return clickInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null argument is ignored and leaves the previous value in place.
     */
    public static void saveRewardTouchInfoNew(RewardTouchInfoNew info) {
        if (info == null) {
            return;
        }
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.rewardTouchInfoNewKey, Util.Gson.toJson(info));
    }

    /**
     * Returns the saved bean only when its date field equals today's simple date, and null
     * otherwise or on malformed JSON.
     */
    public static RewardTouchInfoNew getRewardTouchInfoNew() {
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.rewardTouchInfoNewKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            RewardTouchInfoNew info = Util.Gson.fromJson(json, RewardTouchInfoNew.class);
            String date = YYUtils.getSimpleDate();
            if (info != null && date.equals(info.date)) {
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveWabaoTouchInfoNew(ClickInfoBean touchInfoNew) {
        if (touchInfoNew == null) {
            return;
        }
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.wabaoTouchInfoNewKey, Util.Gson.toJson(touchInfoNew));
    }

    /**
     * Same today-only filter as getRewardTouchInfoNew, applied to ClickInfoBean.date.
     */
    public static ClickInfoBean getWabaoTouchInfoNew() {
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.wabaoTouchInfoNewKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            ClickInfoBean info = Util.Gson.fromJson(json, ClickInfoBean.class);
            String date = YYUtils.getSimpleDate();
            if (info != null && date.equals(info.date)) {
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the same date + "_" + count format as saveRewardTouchInfo, under wabaoTouchInfoKey.
     */
    public static void saveWabaoTouchInfo(int count) {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.wabaoTouchInfoKey, YYUtils.getSimpleDate() + "_" + count);
    }

    public static void saveScreenInsertInfo(DailyActBean dailyActBean) {
        if (dailyActBean == null) {
            return;
        }
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.screenInsertInfoKey, Util.Gson.toJson(dailyActBean));
    }

    /**
     * Returns the bean only if its date is today, so each day starts with no screen insert info.
     */
    public static DailyActBean getScreenInsertInfo() {
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.screenInsertInfoKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            DailyActBean dailyActBean = Util.Gson.fromJson(json, DailyActBean.class);
            String date = YYUtils.getSimpleDate();
            if (dailyActBean != null && date.equals(dailyActBean.date)) {
                return dailyActBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No date filter and no catch: malformed JSON throws from Gson to the caller.
     */
    public static EndRecommendConfig getReadEndRecomCfg() {
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.readEndRecomdCfgKey, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return Util.Gson.fromJson(json, EndRecommendConfig.class);
    }

    public static void saveReadEndRecomCfg(EndRecommendConfig endRecommendConfig) {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.readEndRecomdCfgKey, Util.Gson.toJson(endRecommendConfig));
    }

    /**
     * Same daily format and parsing as getDailyCountByKey, but under the fixed key
     * readScreenFreeKeyPrefix.
     */
    public static int getReadScreenFreeCount() {
        String prefix = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String value = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.readScreenFreeKeyPrefix, "");
        if (value.equals("")) {
            return 0;
        }
        if (value.contains(prefix)) {
            String substr = value.substring(prefix.length());
            return Integer.parseInt(substr);
        } else {
            return 0;
        }
    }

    /**
     * Stamps the count with today's date, so the first save on a new day replaces the previous
     * day's value.
     */
    public static void saveReadScreenFreeCount(int count) {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.readScreenFreeKeyPrefix, YYUtils.getCurrDate("yyyy-MM-dd") + "_" + count);
    }

    /**
     * Same daily format and parsing as getReadScreenFreeCount, but under readBannerFreeKeyPrefix.
     */
    public static int getReadBannerFreeCount() {
        String prefix = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String value = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.readBannerFreeKeyPrefix, "");
        if (value.equals("")) {
            return 0;
        }
        if (value.contains(prefix)) {
            String substr = value.substring(prefix.length());
            return Integer.parseInt(substr);
        } else {
            return 0;
        }
    }

    public static void saveReadBannerFreeCount(int count) {
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.readBannerFreeKeyPrefix, YYUtils.getCurrDate("yyyy-MM-dd") + "_" + count);
    }

    /**
     * The stored value is read as the time after which a request is due. The result is true once
     * now is past it, and true whenever the key is unset because the default is 0.
     */
    public static boolean isMtRequestDue() {
        long nextRequestTime = YYKv.getLongValueWithID(KvKeys.kvStoreId, KvKeys.mtLastRequestTimeKey, 0);
        return System.currentTimeMillis() > nextRequestTime;
    }

    /**
     * isMtRequestDue compares the current time against exactly this stored value.
     */
    public static void saveMtLastRequestTime(long time) {
        YYKv.putLongValueWithID(KvKeys.kvStoreId, KvKeys.mtLastRequestTimeKey, time);
    }

    /**
     * Same rule as isMtRequestDue, using the key written by savePddLastRequestTime.
     */
    public static boolean isPddRequestDue() {
        long nextRequestTime = YYKv.getLongValueWithID(KvKeys.kvStoreId, KvKeys.pddLastRequestTimeKey, 0);
        return System.currentTimeMillis() > nextRequestTime;
    }

    public static void savePddLastRequestTime(long time) {
        YYKv.putLongValueWithID(KvKeys.kvStoreId, KvKeys.pddLastRequestTimeKey, time);
    }

    /**
     * Returns the saved flag bean without any date check. Malformed JSON gives null.
     */
    public static FlagBean getEndAdVipDialog() {
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.endAdVipDialogKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return Util.Gson.fromJson(json, FlagBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveEndAdVipDialog(FlagBean flagBean) {
        if (flagBean == null) {
            return;
        }
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.endAdVipDialogKey, Util.Gson.toJson(flagBean));
    }

    public static void saveScreenAppList(DailyAppList dailyAppList) {
        if (dailyAppList == null) {
            return;
        }
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.screenAppListKey, Util.Gson.toJson(dailyAppList));
    }

    /**
     * Returns the app list only when its date is today, and null otherwise or on malformed JSON.
     */
    public static DailyAppList getScreenAppList() {
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.screenAppListKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            DailyAppList dailyAppList = Util.Gson.fromJson(json, DailyAppList.class);
            String date = YYUtils.getSimpleDate();
            if (dailyAppList != null && date.equals(dailyAppList.date)) {
                return dailyAppList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveFullScreenEcpmLevel(int ecpmLevel) {
        YYKv.putIntValueWithID(KvKeys.kvStoreId, KvKeys.fullScreenEcpmLevelKey, ecpmLevel);
    }

    public static int getFullScreenEcpmLevel() {
        return YYKv.getIntValueWithID(KvKeys.kvStoreId, KvKeys.fullScreenEcpmLevelKey, 0);
    }

    /**
     * 保存广告检测是否自启动的配置
     */
    public static void saveHookAutoStart(int hookAutoStart) {
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String hookAutoStartStr = "是否Hook自动启动配置: " + hookAutoStart;
            switch (hookAutoStart) {
                case 1:
                    hookAutoStartStr += " 含义: 检测到自动启动行为后不阻止自动启动";
                    break;
                case 2:
                    hookAutoStartStr += " 含义: 检测到自动启动行为后阻止自动启动";
                    break;
                default:
                    hookAutoStartStr += " 含义: 不检测自动启动";
                    break;
            }
        }

        // The raw number is stored unchanged whatever the debug mode; getHookAutoStart reads it
        // back.
        YYKv.putIntValueWithID(KvKeys.kvStoreId, KvKeys.hookAutoStartKey, hookAutoStart);
    }

    /**
     * 是否开启检测广告自启动, 调试模式下总是返回0
     *
     * @return 0 不检测, 1 检测但不阻止自启动, 2 检测并阻止自启动
     */
    public static int getHookAutoStart() {
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            return 0;
        }
        return YYKv.getIntValueWithID(KvKeys.kvStoreId, KvKeys.hookAutoStartKey, 0);
    }

    /**
     * 保存屏幕悬浮信息
     */
    public static void saveScreenHoverInfo(DailyActBean dailyActBean) {
        if (dailyActBean == null) {
            return;
        }
        YYKv.putStringValueWithID(KvKeys.kvStoreId, KvKeys.screenHoverInfoKey, Util.Gson.toJson(dailyActBean));
    }

    /**
     * 获取当天的屏幕悬浮信息
     */
    public static DailyActBean getScreenHoverInfo() {
        // Only today's entry is returned, so the hover info effectively resets each day.
        String json = YYKv.getStringValueWithID(KvKeys.kvStoreId, KvKeys.screenHoverInfoKey, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            DailyActBean dailyActBean = Util.Gson.fromJson(json, DailyActBean.class);
            String date = YYUtils.getSimpleDate();
            if (dailyActBean != null && date.equals(dailyActBean.date)) {
                return dailyActBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One-way flag: no method in this class clears it, so once set it stays true.
     */
    public static void saveMigrationStep1() {
        YYKv.putBoolValueWithID(KvKeys.kvStoreId, KvKeys.migrationStep1Key, true);
    }

    public static boolean isMigrationStep1Done() {
        return YYKv.getBoolValueWithID(KvKeys.kvStoreId, KvKeys.migrationStep1Key, false);
    }

    /**
     * One-way flag like step 1; the two flags are stored independently, and this class does not
     * enforce an order between them.
     */
    public static void saveMigrationStep2() {
        YYKv.putBoolValueWithID(KvKeys.kvStoreId, KvKeys.migrationStep2Key, true);
    }

    public static boolean isMigrationStep2Done() {
        return YYKv.getBoolValueWithID(KvKeys.kvStoreId, KvKeys.migrationStep2Key, false);
    }

    public static void saveAdPddSwitch(Boolean pddSwitch) {
        YYKv.putBoolValueWithID(KvKeys.kvStoreId, KvKeys.adPddSwitchKey, pddSwitch);
    }

    /**
     * An unset switch reads as true, so the switch is on until a false is saved.
     */
    public static boolean isAdPddSwitchOn() {
        return YYKv.getBoolValueWithID(KvKeys.kvStoreId, KvKeys.adPddSwitchKey, true);
    }

    /**
     * Paired with the encodeStringValueWithID call in saveAdUserAgent; reads and writes of this
     * key go through the decode/encode calls rather than get/put.
     */
    public static String getAdUserAgent() {
        return YYKv.decodeStringValueWithID(KvKeys.kvStoreId, KvKeys.adUserAgentKey, "");
    }

    public static void saveAdUserAgent(String adUserAgent) {
        YYKv.encodeStringValueWithID(KvKeys.kvStoreId, KvKeys.adUserAgentKey, adUserAgent);
    }
    /**
     * The key is a literal not listed in KvKeys, and no method in this class writes it. Returns 0
     * when unset.
     */
    public static float getAdMtPercent() {
        return YYKv.getFloatValueWithID(KvKeys.kvStoreId, "key_ad_mt_percent", 0);
    }

    public static float getAdPddPercent() {
        return YYKv.getFloatValueWithID(KvKeys.kvStoreId, "key_ad_pdd_percent", 0);
    }


    /**
     * The key is "Valid" plus YYUtils.md5(pos), and the value is date + "_" + count. startsWith
     * checks the day, and skipping date.length() + 1 characters drops the underscore. For example,
     * today's date + "_5" returns 5, an empty tail returns 0, and another day returns 0.
     */
    public static int getValidCount(String pos) {
        String key = "Valid" + YYUtils.md5(pos);
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        String value = YYKv.decodeStringValueWithID(KvKeys.kvStoreId, key, "");
        if (value.startsWith(date)) {
            value = value.substring(date.length() + 1);
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            return Integer.parseInt(value);
        } else {
            return 0;
        }
    }

    /**
     * Same as getValidCount but keyed by the md5 alone and without the empty-tail check, so an
     * empty tail makes Integer.parseInt throw.
     */
    public static int getValidCountMd5(String pos) {
        String key = YYUtils.md5(pos);
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        String value = YYKv.decodeStringValueWithID(KvKeys.kvStoreId, key, "");
        if (value.startsWith(date)) {
            value = value.substring(date.length() + 1);
            return Integer.parseInt(value);
        } else {
            return 0;
        }
    }

    /**
     * Stores count + 1, so callers pass the value they just read. If getValidCount returns 2,
     * saveValidCount(pos, 2) stores today's date + "_3".
     */
    public static void saveValidCount(String pos, int count) {

        YYKv.encodeStringValueWithID(KvKeys.kvStoreId, "Valid" + YYUtils.md5(pos), YYUtils.getCurrDate("yyyy-MM-dd") + "_" + (count + 1));

    }

    /**
     * Same increment-on-write as saveValidCount, but under the bare md5 key read by
     * getValidCountMd5.
     */
    public static void saveValidCountMd5(String pos, int count) {

        YYKv.encodeStringValueWithID(KvKeys.kvStoreId, YYUtils.md5(pos), YYUtils.getCurrDate("yyyy-MM-dd") + "_" + (count + 1));

    }

    /**
     * Concatenates cp, appKey and placeId with no separator; for example, "a", "b" and "c" give
     * "abc". A null adContent throws NullPointerException.
     */
    public static String buildAdContentKey(AdConfig adContent) {
        return adContent.cp + adContent.appKey + adContent.placeId;
    }


}
