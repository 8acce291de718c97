/*
 * Keeps one integer user value level per cp, plus a flag recording whether that level has ever
 * been assigned. updateFromConfig defines which cps exist, setUserValue raises a cp's level from
 * ad results, and resetValues zeroes the levels. A level of 0 means not yet set, which is the
 * meaning hasPositiveValue and isAllValuesSet rely on.
 */
package ad.frequency;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ad.config.bean.StepConfig;
import app.ad.item.AdContentItem;
import ad.manager2.AdManager;

public class UserValueManager {
    public static final String TAG = "UserValueManager";
    /**
     * Level per cp; only cps present here can be updated by setUserValue.
     */
    public static Map<String, Integer> userValues = new HashMap<>();
    /**
     * Whether a cp's level has been assigned at least once; setUserValue unboxes this, so every
     * key in userValues must also be present here, as updateFromConfig ensures.
     */
    public static Map<String, Boolean> userValueSet = new HashMap<>();
    
    public static boolean hasUserValue(String cp) {
        return userValues.containsKey(cp);
    }
    
    public static boolean hasPositiveValue(String cp) {
        return getUserValue(cp) != 0;
    }
    
    public static int getUserValue(String cp) {
        Integer v = userValues.get(cp);
        if (v == null) {
            return 0;
        }
        return v;
    }

    /**
     * Rebuilds both maps so they hold exactly the cps in stepConfig.cpList, keeping earlier levels
     * and flags for cps that remain and starting new cps at 0 and false. The local map named
     * userValues holds the old flags and shadows the static field, which is why the static maps
     * are qualified with the class name below.
     */
    public static void updateFromConfig(StepConfig stepConfig) {
        Map<String, Integer> oldValues = new HashMap<>();
        Iterator<Map.Entry<String, Integer>> iterator = userValues.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> next = iterator.next();
            oldValues.put(next.getKey(), next.getValue());
        }
        userValues.clear();
        Map<String, Boolean> userValues = new HashMap<>();
        Iterator<Map.Entry<String, Boolean>> it = UserValueManager.userValueSet.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Boolean> next = it.next();
            userValues.put(next.getKey(), next.getValue());
        }
        UserValueManager.userValueSet.clear();
        for (String cp : stepConfig.cpList) {
            Integer value = oldValues.get(cp);
            if (value != null) {
                UserValueManager.userValues.put(cp, value);
            } else {
                UserValueManager.userValues.put(cp, 0);
            }
            Boolean isUserValueSet = userValues.get(cp);
            if (isUserValueSet != null) {
                UserValueManager.userValueSet.put(cp, isUserValueSet);
            } else {
                UserValueManager.userValueSet.put(cp, false);
            }
        }
    }
    
    /**
     * An empty map returns true, since no entry is 0.
     */
    public static boolean isAllValuesSet() {
        Iterator<Map.Entry<String, Integer>> iterator = userValues.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            if (entry.getValue() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces values on existing keys only, so iterating the key set while putting is allowed,
     * and userValueSet keeps its flags.
     */
    public static void resetValues() {
        Iterator<String> iterator = userValues.keySet().iterator();
        while (iterator.hasNext()) {
            userValues.put(iterator.next(), 0);
        }
    }

    /**
     * A failed request is ignored unless the item is at the dynamic end level and the cp already
     * has an assigned level. Otherwise the level only rises: with old 3 and new 2 it stays 3, and
     * with old 0 and new 2 it becomes 2.
     */
    public static void setUserValue(AdContentItem adContentItem, boolean isRequestFail) {
        String cp = adContentItem.content.cp;
        if (!adContentItem.hasValidContent() || !hasUserValue(cp)) {
            // 非动态请求或广告商不在配置中时，不更新用户价值层级
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String logS = "设置用户价值层级，被过滤掉";
                logS += " 广告商: " + cp;
                logS += " 是否是动态请求: " + adContentItem.hasValidContent();
                logS += " 是否在配置中: " + hasUserValue(cp);
            }
            return;
        }
        boolean userValueSet = UserValueManager.userValueSet.get(cp);
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String logS = "设置用户价值层级，过滤失败请求前";
            logS += " 广告商: " + cp;
            logS += isRequestFail;
            logS += " 是否是动态结束层: " + adContentItem.dynamicEnd;
            logS += " 是否初始赋值过: " + userValueSet;
        }
        if (isRequestFail && (!adContentItem.dynamicEnd || !userValueSet)) {
            // 请求失败时，仅在动态结束层且已赋值过的情况下才更新用户价值层级
            return;
        }
        // The flag is set before the comparison below, so it becomes true even when the stored
        // level does not change.
        UserValueManager.userValueSet.put(cp, true);
        int newValue = adContentItem.getContentFlag();
        int oldValue = getUserValue(cp);
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String logS = "";
            logS += cp;
            logS += " 需要设置的价值: " + newValue;
            logS += "" + adContentItem.getContentFlag();
            logS += "" + oldValue;
        }
        if (oldValue == 0 || newValue > oldValue) {
            userValues.put(cp, newValue);
        }
    }
}
