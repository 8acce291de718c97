/*
 * Tracks per-user sign records and dialog counters stored in the SignConf instance from
 * CacheManager. Every per-user method goes through getUserRecord, which yields a fresh SignRecord
 * for unknown users, and writes back with saveUserRecord, so a change reaches the map only when
 * the latter runs. Dates are compared as yyyy-MM-dd strings built from the current time, so a
 * record counts as today only when its formatted date matches exactly.
 */
package app.config;

import app.cache.CacheManager;

import com.evveza.common.util.Util;

public final class ReadCountUtil {
    public static void markUserToday(String userId) {
        String currTime = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        SignConf.SignRecord userSign = getUserRecord(userId);
        // Only the date string is set here; timestamp, which getTodayCount reads, is left
        // untouched.
        userSign.time = currTime;
        saveUserRecord(userId, userSign);
    }

    public static int getUserCount(String userId) {
        SignConf.SignRecord userSign = getUserRecord(userId);
        return userSign.state;
    }

    public static boolean isTodayMarked() {
        String currTime = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        String tagTime = CacheManager.INSTANCE.get(SignConf.class).getLastWelfareSignShowTime();
        return currTime.equals(tagTime);
    }

    public static int getTodayCount(String userId) {
        SignConf.SignRecord userSign = getUserRecord(userId);
        String currTime = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        String signTime = Util.Time.millis2String(userSign.timestamp, "yyyy-MM-dd");
        // Compares the date of the last recordUserDay call with today; on a new day the stored
        // today count is reset to 0 before 0 is returned.
        if (currTime.equals(signTime)) {
            return CacheManager.INSTANCE.get(SignConf.class).getTodayCashDlgCount();
        } else {
            CacheManager.INSTANCE.get(SignConf.class).setTodayCashDlgCount(0);
            return 0;
        }
    }

    public static void recordUserDay(String userId) {
        SignConf.SignRecord userSign = getUserRecord(userId);
        int totalCount = CacheManager.INSTANCE.get(SignConf.class).getTotalCashDlgCount();
        // Called before timestamp is updated below, so it still sees the previous record day; e.g.
        // a stored timestamp from yesterday and a today count of 3 give 0, and the next line
        // writes 1.
        int todayCount = getTodayCount(userId);
        CacheManager.INSTANCE.get(SignConf.class).setTodayCashDlgCount(todayCount+1);
        CacheManager.INSTANCE.get(SignConf.class).setTotalCashDlgCount(totalCount+1);
        userSign.timestamp = System.currentTimeMillis();
        saveUserRecord(userId, userSign);
    }

    public static void incrementUserCount(String userId) {
        SignConf.SignRecord userSign = getUserRecord(userId);
        userSign.state++;
        saveUserRecord(userId, userSign);
    }

    public static SignConf.SignRecord getUserRecord(String userId) {
        SignConf sc = CacheManager.INSTANCE.get(SignConf.class);
        SignConf.SignRecord us = sc.getUserSign().get(userId);
        if (us == null)
            return new SignConf.SignRecord();
        else
            return us;
    }

    public static void saveUserRecord(String userId, SignConf.SignRecord sign) {
        SignConf sc = CacheManager.INSTANCE.get(SignConf.class);
        sc.getUserSign().put(userId, sign);
    }

    public static boolean isSignedToday(String userId) {
        SignConf.SignRecord us = getUserRecord(userId);
        String currDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        String signDate = us.time;
        return currDate.equals(signDate);
    }

    public static void incrementShowCount() {
        SignConf sc = CacheManager.INSTANCE.get(SignConf.class);
        // Picks which of two show counters to increase from isInFirstCycle; getShowCount uses the
        // same test, so it reads back the counter this increments.
        if (sc.isInFirstCycle()) {
            sc.setShowCycleSignDlgCount(sc.getShowCycleSignDlgCount()+1);
        } else {
            sc.setShowSignDlgCount(sc.getShowSignDlgCount()+1);
        }
    }

    public static int getShowCount() {
        SignConf sc = CacheManager.INSTANCE.get(SignConf.class);
        return sc.isInFirstCycle() ? sc.getShowCycleSignDlgCount() : sc.getShowSignDlgCount();
    }
}
