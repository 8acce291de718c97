/*
 * Static helpers that keep a day-stamped placement sort list in the cached AdPlaceSortData object
 * from CacheManager, which holds a date string, a config digest in configId and the list as JSON.
 * Only checkAndResetIfNewDay and updateListIfChanged call the store they are given, through
 * resetData, clearList and setList. The other methods ignore the store argument and work on the
 * cached object directly.
 */
package app.ads.core.strategy.placesort;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.engine.config.cpc.PlacementItem;
import app.config.AdPlaceSortData;
import app.cache.CacheManager;

/**
 * 日记录助手类
 */
public final class DailyRecordHelper {

    // 检查和重置数据
    public static boolean checkAndResetIfNewDay(DailyRecordStore store) {
        // An empty or missing stored time never equals today's date, so data saved without a date
        // is reset too; returns true only when a reset ran.
        String today = YYUtils.getSimpleDate();
        String dataTime = CacheManager.INSTANCE.get(AdPlaceSortData.class).getTime();

        if (!today.equals(dataTime)) {
            store.resetData();
            return true;
        }
        return false;
    }

    // 标记今天日期并清空排序数据
    public static void stampToday(DailyRecordStore store) {
        // Keeps configId, unlike resetToday, so an unchanged config is not treated as new
        // afterwards.
        CacheManager.INSTANCE.get(AdPlaceSortData.class).setTime(YYUtils.getSimpleDate());
        CacheManager.INSTANCE.get(AdPlaceSortData.class).setPlaceSortData("");
    }

    public static void resetToday(DailyRecordStore store) {
        CacheManager.INSTANCE.get(AdPlaceSortData.class).setTime(YYUtils.getSimpleDate());
        // Clearing configId means the next updateListIfChanged with any non-empty config sees a
        // change, while an empty config still hashes to an empty string and matches.
        CacheManager.INSTANCE.get(AdPlaceSortData.class).setConfigId("");
        CacheManager.INSTANCE.get(AdPlaceSortData.class).setPlaceSortData("");
    }

    public static List loadList(DailyRecordStore recordStore) {
        AdPlaceSortData placeSortData = CacheManager.INSTANCE.get(AdPlaceSortData.class);
        String json = placeSortData.getPlaceSortData();

        // Always returns a new list, empty when there is no JSON or parsing yields null.
        List result = new ArrayList();
        if (!TextUtils.isEmpty(json)) {
            List recordList = Util.Gson.fromJson(json, new TypeToken<List<PlacementItem>>(){}.getType());
            if (recordList != null) {
                result.addAll(recordList);
            }
        }

        return result;
    }

    public static void saveList(DailyRecordStore recordStore, List placeList) {
        if (placeList == null) return;

        AdPlaceSortData placeSortData = CacheManager.INSTANCE.get(AdPlaceSortData.class);
        // The date is set only if none is stored, so saving never moves an old date forward and
        // checkAndResetIfNewDay can still detect stale data.
        if (TextUtils.isEmpty(placeSortData.getTime())) {
            placeSortData.setTime(YYUtils.getSimpleDate());
        }

        String json = Util.Gson.toJson(placeList);
        placeSortData.setPlaceSortData(json);
    }

    public static boolean updateListIfChanged(DailyRecordStore recordStore,
                                              String rawConfig, List newList) {
        AdPlaceSortData placeSortData = CacheManager.INSTANCE.get(AdPlaceSortData.class);
        String oldMd5Str = placeSortData.getConfigId();

        // A null or empty config maps to an empty string instead of a hash, and otherwise the MD5
        // of the raw config text is compared with the stored one.
        String newMd5Str = !TextUtils.isEmpty(rawConfig) ? YYUtils.md5(rawConfig) : "";

        if (!newMd5Str.equals(oldMd5Str)) {
            // clearList runs before the new id is written, so a clearList that also clears the id
            // cannot erase it.
            recordStore.clearList();
            placeSortData.setConfigId(newMd5Str);
            recordStore.setList(newList);
            return true;
        }
        return false;
    }
}
