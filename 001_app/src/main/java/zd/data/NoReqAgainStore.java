package zd.data;

import com.evveza.common.database.YYKv;

import ad.config.AdConfig;
import ad.manager2.AdManager;

/**
 * Ad Request Interval Storage Class
 */
public class NoReqAgainStore {

    public static final String TABLE_NAME = "NoReqAgainTimeData";

    /**
     * Save the time the no-return interval was reached.
     *
     * @param adContent Ad configuration
     */
    public static void recordRequest(AdConfig adContent) {
        // Use seconds, truncate milliseconds
        long currentSeconds = System.currentTimeMillis() / 1000;
        boolean isDebug = AdManager.getInstance().getConfigManager().isDebug();
        if (isDebug) {
            @SuppressWarnings("unused")
            String msgDebug = "达到无返回间隔，记录时间: " + currentSeconds + " 广告商: " + adContent.cp + " AppKey: " + adContent.appKey + " 代码位: " + adContent.placeId;
        }
        // Stored as whole seconds in the shared yyad_kv_id table, e.g. 1700000123456 ms is stored
        // as 1700000123.
        String loadTimeKey = buildKey(adContent);
        YYKv.putLongValueWithID("yyad_kv_id", loadTimeKey, currentSeconds);
    }

    /**
     * Get the recorded time (seconds)
     *
     * @param adContent Ad configuration
     * @return Recorded time (seconds)
     */
    public static long getLastRequest(AdConfig adContent) {
        String loadTimeKey = buildKey(adContent);
        // Returns 0 when this config has never reached the no-return interval.
        return YYKv.getLongValueWithID("yyad_kv_id", loadTimeKey, 0L);
    }

    private static String buildKey(AdConfig adContent) {
        // The parts are joined with no separator, e.g. cp 1, appKey 23 and placeId 4 give
        // "nrat_1234". The "nrat" prefix keeps these keys apart from AdLoadTimeStore's keys.
        return "nrat" + "_" + adContent.cp + adContent.appKey + adContent.placeId;
    }
}
