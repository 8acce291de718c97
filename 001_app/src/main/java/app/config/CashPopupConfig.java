/*
 * Holds the cash popup limits and decides whether the popup may be shown for a user. The four int
 * fields are filled from JSON through their @SerializedName keys, and they are also bound to cache
 * keys through the annotated getters and setters. canShowCashPopup loads this config and SignConf
 * from CacheManager.instance. It then runs four checks in turn and returns false at the first that
 * fails: today's count, the lifetime count, the minute interval since the user's last record, and
 * the day gap.
 */
package app.config;

import app.cache.CacheManager;
import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;
import com.google.gson.annotations.SerializedName;
import com.evveza.common.util.Util;

import java.io.Serializable;

/**
 * 提现弹窗配置
 */
@Config(name = "cash_popup_cfg")
public class CashPopupConfig implements Serializable {

    @SerializedName("totalPopupCnt")
    public int totalPopupCount; // 总弹窗次数上限

    @SerializedName("todayPopupInterval")
    public int todayPopupInterval; // 同日弹窗间隔 (分钟)

    @SerializedName("todayPopupCnt")
    public int todayPopupCount; // 当日弹窗次数上限

    @SerializedName("intervalDay")
    public int intervalDay; // 弹窗允许间隔天数


    @ReadKey(name = "totalPopupCnt")
    public int getTotalPopupCount() {
        return totalPopupCount;
    }

    @ReadKey(name = "todayPopupInterval")
    public int getTodayPopupInterval() {
        return todayPopupInterval;
    }

    @ReadKey(name = "todayPopupCnt")
    public int getTodayPopupCount() {
        return todayPopupCount;
    }

    @ReadKey(name = "intervalDay")
    public int getIntervalDay() {
        return intervalDay;
    }

    @WriteKey(name = "totalPopupCnt")
    public void setTotalPopupCount(int totalPopupCnt) {
        this.totalPopupCount = totalPopupCnt;
    }

    @WriteKey(name = "todayPopupInterval")
    public void setTodayPopupInterval(int todayPopupInterval) {
        this.todayPopupInterval = todayPopupInterval;
    }

    @WriteKey(name = "todayPopupCnt")
    public void setTodayPopupCount(int todayPopupCnt) {
        this.todayPopupCount = todayPopupCnt;
    }

    @WriteKey(name = "intervalDay")
    public void setIntervalDay(int intervalDay) {
        this.intervalDay = intervalDay;
    }


    /**
     * 是否可以展示现金弹
     *
     * @return true: 可以展示 false: 不可以展示
     */
    public static boolean canShowCashPopup(String userId) {
        CacheManager cacheManager = CacheManager.instance;
        CashPopupConfig cashPopupConfig = cacheManager.get(CashPopupConfig.class);
        // A count equal to the limit already blocks, so a todayPopupCount of 0 never lets the
        // popup through.
        int todayCount = ReadCountUtil.getTodayCount(userId);
        if (todayCount >= cashPopupConfig.getTodayPopupCount()) {
            return false;
        }

        // The lifetime total comes from SignConf's totalCashDlgCount, not from a field of this
        // class.
        SignConf signConf = cacheManager.get(SignConf.class);
        int totalCashPopupCount = signConf.getTotalCashDlgCount();
        if (totalCashPopupCount >= cashPopupConfig.getTotalPopupCount()) {
            return false;
        }

        // The user's last record timestamp drives both the minute-interval check and the day-gap
        // check below.
        long lastTime = ReadCountUtil.getUserRecord(userId).timestamp;
        long todayInterval = cashPopupConfig.getTodayPopupInterval();
        // Minutes become milliseconds in long arithmetic; for example, an interval of 30 blocks
        // until 1,800,000 ms have passed since lastTime.
        if (System.currentTimeMillis() - lastTime < todayInterval * 60000L) {
            return false;
        }

        int intervalDay = cashPopupConfig.getIntervalDay();
        // Both times are reduced to their day start, so the gap is counted in whole days.
        long startTime = Util.Time.getDayStartTimeMillis(System.currentTimeMillis());
        long intervalStartTime = Util.Time.getDayStartTimeMillis(lastTime);
        // Returns true on the same day or when intervalDay is 0 or less. Otherwise intervalDay + 1
        // full days must separate the two day starts: with intervalDay 2 the gap must be 3 days,
        // so a last record three days ago passes and one two days ago fails.
        return startTime == intervalStartTime
                || intervalDay <= 0
                || startTime - intervalStartTime >= (intervalDay + 1) * 86400000L;
    }
}
