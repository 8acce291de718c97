/*
 * Keeps a per-day read time map in PhoneDailyReadTimeConf, keyed by days since the Unix epoch in
 * UTC as decimal strings. trimAndInitToday drops entries over seven days old and seeds today with
 * 0, recordReadTime overwrites today's value, and isAverageReadTimeLow averages the other recent
 * days.
 */
package app.config;

import app.cache.CacheManager;

import java.util.ArrayList;
import java.util.Map;

public final class ReadTimeUtil {

    public static void recordReadTime(long time){
        long day = System.currentTimeMillis() / 86400000;
        PhoneDailyReadTimeConf prtc = CacheManager.INSTANCE.get(PhoneDailyReadTimeConf.class);
        Map<String, Long> readTimeMap = prtc.getReadTimeMap();
        // Replaces any earlier value for today rather than adding to it.
        readTimeMap.put(String.valueOf(day), time);
    }

    public static long toLongOrZero(Long value) {
        if (value == null) {
            return 0L;
        }
        return value;
    }

    public static long parseDay(String dayText) {
        try {
            return Long.parseLong(dayText);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isAverageReadTimeLow() {
        long day = System.currentTimeMillis() / 86400000;
        PhoneDailyReadTimeConf prtc = CacheManager.INSTANCE.get(PhoneDailyReadTimeConf.class);
        Map<String, Long> readTimeMap = prtc.getReadTimeMap();
        if (readTimeMap.isEmpty()) {
            return true;
        }
        int tempCount = 0;
        long tempTime = 0;
        for (String key: readTimeMap.keySet()) {
            long tempKeyDay = parseDay(key);
            if (day - tempKeyDay > 7 || day == tempKeyDay) {
                continue;
            }
            tempCount++;
            tempTime += toLongOrZero(readTimeMap.get(key));
        }
        // Fewer than four usable days counts as low; e.g. four days of 3000, 6000, 6000 and 6000
        // average 5250 by integer division, under the 5400 threshold.
        if (tempCount < 4) {
            return true;
        }
        long tempAvg = tempTime / tempCount;
        return tempAvg < 90 * 60;
    }

    public static void trimAndInitToday() {
        long day = System.currentTimeMillis() / 86400000;
        PhoneDailyReadTimeConf prtc = CacheManager.INSTANCE.get(PhoneDailyReadTimeConf.class);
        Map<String, Long> readTimeMap = prtc.getReadTimeMap();
        if (!readTimeMap.isEmpty()) {
            // Keys are collected first and removed after the loop, since removing during keySet
            // iteration would throw ConcurrentModificationException on the usual Map types.
            ArrayList<String> deleteList = new ArrayList<>();
            for (String key: readTimeMap.keySet()) {
                long tempKeyDay = parseDay(key);
                if (day - tempKeyDay > 7) {
                    deleteList.add(key);
                }
            }
            if (!deleteList.isEmpty()) {
                for (String key : deleteList) {
                    readTimeMap.remove(key);
                }
            }
        }
        if (readTimeMap.get(String.valueOf(day)) == null) {
            readTimeMap.put(String.valueOf(day), 0L);
        }
    }
}
