/*
 * Keeps a per-day count of interstitial ad shows. The count lives in AdKvStore as a DateCountBean
 * tagged with YYUtils.getSimpleDate(). The singleton mirrors it in dailyInsertCount and reloads
 * from the store only when the date differs from lastDate.
 */
package app.cache;

import android.text.TextUtils;

import com.evveza.common.YYUtils;

import ad.manager2.AdManager;
import ad.store.AdKvStore;
import app.cache.bean.DateCountBean;

//记录当日插页广告展示次数
public class ReadScreenCache {
    private static final String TAG = "ReadScreenCache";
    public static ReadScreenCache instance = new ReadScreenCache();

    private ReadScreenCache() {

    }

    public static ReadScreenCache getInstance() {
        return instance;
    }

    public String lastDate;
    public int dailyInsertCount;

    public void recordInsertShow() {
        // Increments the stored count rather than the cached field, then writes it back with
        // today's date; lastDate is left unchanged.
        dailyInsertCount = AdKvStore.getScreenAdCount() + 1;
        DateCountBean dateCountBean = new DateCountBean();
        dateCountBean.date = YYUtils.getSimpleDate();
        dateCountBean.count = dailyInsertCount;
        AdKvStore.saveScreenAdCount(dateCountBean);
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            new StringBuilder().append("插页次数增加，当日插页次数: ")
                    .append(dailyInsertCount)
                    .toString();
        }
    }

    public int getDailyInsertCount() {
        String date = YYUtils.getSimpleDate();
        // Returns the cached count while lastDate equals today; the first call or a change of date
        // reloads it from the store.
        if (!TextUtils.isEmpty(lastDate) && lastDate.equals(date)) {
            return dailyInsertCount;
        }
        dailyInsertCount = AdKvStore.getScreenAdCount();
        lastDate = date;
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            new StringBuilder().append("当日插页次数: ")
                    .append(dailyInsertCount)
                    .toString();
        }
        return dailyInsertCount;
    }
}
