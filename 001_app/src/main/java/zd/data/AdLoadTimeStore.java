package zd.data;

import com.evveza.common.database.YYKv;

import ad.config.AdConfig;
import app.ad.request.AdRequest;
import ad.manager2.AdManager;

/**
 * Ad Load Time Storage Class
 */
public class AdLoadTimeStore {

    public static final String TABLE_NAME = "AdCallbackTimeData";

    /**
     * Save ad callback time
     *
     * @param adContent Ad request
     */
    public static void recordLoadTime(AdRequest adContent) {
        // Use seconds, truncate milliseconds
        long currentSeconds = System.currentTimeMillis() / 1000;
        boolean isDebug = AdManager.getInstance().getConfigManager().isDebug();
        if (isDebug) {
            @SuppressWarnings("unused")
            String msgDebug = "广告请求返回结果，时间: " + currentSeconds + " 广告商: " + adContent.adContentItem.content.cp + " AppKey: " + adContent.adContentItem.content.appKey + " 代码位: " + adContent.adContentItem.content.placeId + " 唯一请求Id: " + adContent.requestId;
        }
        // Keys are stored as whole seconds, e.g. 1700000123456 ms is stored as 1700000123.
        String loadTimeKey = buildKey(adContent.adContentItem.content);
        YYKv.putLongValueWithID("yyad_kv_id", loadTimeKey, currentSeconds);
    }

    /**
     * Get ad callback time
     *
     * @param adContent Ad configuration
     * @return Callback time (seconds)
     */
    public static long getLoadTime(AdConfig adContent) {
        String loadTimeKey = buildKey(adContent);
        // Returns 0 when no time has ever been recorded for this config.
        return YYKv.getLongValueWithID("yyad_kv_id", loadTimeKey, 0L);
    }

    private static String buildKey(AdConfig adContent) {
        // The parts are joined with no separator, e.g. cp 1, appKey 23 and placeId 4 give
        // "loadTime_1234". This key shares the yyad_kv_id table with NoReqAgainStore's "nrat"
        // keys.
        return "loadTime" + "_" + adContent.cp + adContent.appKey + adContent.placeId;
    }
}
