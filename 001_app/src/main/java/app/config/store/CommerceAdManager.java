/*
 * Holds the current commerce ad config in static state and checks native ads against its word
 * list, with a counter that cycles through five slots. setCommerceConfig replaces the config and
 * resets the counter, so the rotation restarts at slot 0 for each new config. containsBlockedWord
 * reads whatever config was last set, and returns false while none is.
 */
package app.config.store;

import android.text.TextUtils;

import com.evveza.common.YYLog;

import java.util.List;

import ad.config.bean.CommerceAdConfig;
import ad.data.model.NativeAd2;

/**
 * 新样式电商广告管理器
 */
public class CommerceAdManager {

    public static final String TAG = "YYAdCommerceAdConfig";

    public static CommerceAdConfig config;

    public static int counter;

    public static final int ROTATE_SIZE = 5;

    public static void advanceCounter() {
        counter++;
    }

    public static int currentIndex() {
        // Counter 7 gives 7 % 5 = 2, so successive advanceCounter calls walk slots 0 to 4 and
        // wrap.
        return counter % ROTATE_SIZE;
    }

    public static void resetCounter() {
        counter = 0;
    }

    public static boolean containsBlockedWord(NativeAd2 source) {
        // With no config set every ad passes; source and its material must be non-null, since both
        // are dereferenced once a config exists.
        if (config != null) {
            String cpType = source.getMaterial().getCp();
            // 看是否匹配到
            boolean isCp = config.isCpMatched(cpType);
            // Words are checked only when the config matches the ad's cp, so ads from other
            // providers never count as blocked.
            if (isCp) {
                String title = source.getTitle();
                String desc = source.getDesc();
                String appName = source.getAppInfo() == null ? "" : source.getAppInfo().appName;
                if (config.descList != null) {
                    for (String word : config.descList) {
                        // A word matches if it is a substring of a non-empty title, description or
                        // app name; the first hit returns true.
                        if ((!TextUtils.isEmpty(title) && title.contains(word)) || (!TextUtils.isEmpty(desc) && desc.contains(word)) ||
                                (!TextUtils.isEmpty(appName) && appName.contains(word))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    public static void setCommerceConfig(CommerceAdConfig commerceConfig) {
        config = commerceConfig;
        // Reset follows the swap so the rotation restarts at 0 for the new config, also when it is
        // cleared to null.
        resetCounter();
        if (config != null) {
            YYLog.logE(TAG, "获取到电商新样式配置：" + config.toString());
        }
    }
}
