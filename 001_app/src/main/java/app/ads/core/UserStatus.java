package app.ads.core;

import java.util.Map;

import app.cache.CacheManager;
import app.cache.RewardTip;
import app.config.PhoneDailyReadTimeConf;

/**
 * The reader's state the reward tips check: VIP, and today's reading time in seconds.
 */
public class UserStatus {

    public static boolean isVip() {
        return RewardTip.getInstance().isVip();
    }

    /**
     * Today's entry of the daily read time ReadTimeUtil records, 0 before any reading today.
     */
    public static int getTodayReadDuration() {
        long day = System.currentTimeMillis() / 86400000;
        Map<String, Long> readTimeMap = CacheManager.INSTANCE.get(PhoneDailyReadTimeConf.class).getReadTimeMap();
        Long seconds = readTimeMap == null ? null : readTimeMap.get(String.valueOf(day));
        return seconds == null ? 0 : seconds.intValue();
    }
}
