/*
 * Saves one flag, read from a ClearConfig, under a fixed key in the shared "yyad_kv_id" YYKv
 * store, and reads it back.
 */
package zd.data;

import com.evveza.common.database.YYKv;

import ad.manager2.AdManager;
import ad.config.bean.ClearConfig;

/**
 * Clear Guangdian Ad Configure Storage
 */
public class ClearAdConfigStore {

    private static final String TABLE_NAME = "ClearGdtAdData";
    private static final String KEY_CLEAR_NOT_TODAY_AD = "clear_not_today_ad";

    public static void saveClearNotTodayAd(ClearConfig config) {
        // Only a non-null config with clearStatus equal to 1 stores true; a null config or any
        // other status stores false.
        boolean clear = config != null && config.clearStatus == 1;
        boolean isDebug = AdManager.getInstance().getConfigManager().isDebug();
        if (isDebug) {
            String debugMsg = "配置是否清空广点通广告: " + clear + " 配置: " + config + " 配置值: " + (config != null ? config.clearStatus : "nil");
        }
        YYKv.putBoolValueWithID("yyad_kv_id", KEY_CLEAR_NOT_TODAY_AD, clear);
    }

    /**
     * Returns false until a value has been saved.
     */
    public static boolean isClearNotTodayAd() {
        return YYKv.getBoolValueWithID("yyad_kv_id", KEY_CLEAR_NOT_TODAY_AD, false);
    }
}
