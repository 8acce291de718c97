/*
 * Counts ad request rounds per site for the current day, and remembers, for each position type,
 * the best placement id among items whose cp is "toutiao". The count is loaded from and saved to
 * AdKvStore under the site id. At the start of each round it drops to zero if the stored
 * end-of-day time has passed. recordMatched fills the best-position table from waterfall levels,
 * and getBestUrl reads it back using the config's position type. All logging runs only when the
 * SDK debug flag is set.
 */
package ad.manager;

import android.util.Pair;
import android.util.SparseArray;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import java.util.List;

import ad.config.AdConfig;
import ad.store.AdKvStore;
import app.ad.item.AdContentItem;
import app.ad.waterfall.AdLevel;
import sdk.core.setting.SdkManager;

/**
 * 请求轮次跟踪计数
 */
public class AdRoundTracker {

    /**
     * Keyed by the value from getPositionType. Each entry pairs the highest content flag seen so
     * far with its placement id. resetIfNewDay does not touch this table.
     */
    private final SparseArray<Pair<Integer, String>> bestPositions = new SparseArray<>();
    private int loadSeq = 0;
    private final int siteId;

    /**
     * 明天 0 点时间戳，毫秒
     */
    private long todayEndTime;

    public AdRoundTracker(int siteId) {
        this.siteId = siteId;
        // 获取当天 24:00 的毫秒时间戳
        todayEndTime = YYUtils.getTodayEndTime();
        // Restores the saved round count for this site. The day check runs only in resetIfNewDay,
        // which compares against the end-of-day time set just above.
        loadSeq = AdKvStore.getTtSplashReqCount(siteId);
        if (SdkManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logE("tt_record", String.format(
                    "当前 siteId:%s  到当天结束的毫秒数：%s  当天记录的请求轮数:%s", siteId, todayEndTime, loadSeq));
        }
    }

    private void resetIfNewDay() {

        // 发现跨天了，重置下数据
        if (System.currentTimeMillis() - todayEndTime > 0) {
            if (SdkManager.getInstance().getConfigManager().isDebug()) {
                YYLog.logE("tt_record", "跨天了，重置下数据");
            }
            loadSeq = 0;
            todayEndTime = YYUtils.getTodayEndTime();
            // Saving at once means the stored count reads 0 even if no round follows this reset.
            saveLoadSeq();
            if (SdkManager.getInstance().getConfigManager().isDebug()) {
                YYLog.logE("tt_record", String.format(
                        "当前 siteId:%s 重置后距当天结束的毫秒数：%s 当天记录的请求轮数: %s", siteId, todayEndTime, loadSeq));
            }
        }
    }

    public int getLoadSeq() {
        return loadSeq;
    }

    public String getBestUrl(AdConfig adContent) {
        // A null config returns null, and so does a position type that has no recorded toutiao
        // item.
        if (adContent == null) {
            return null;
        }
        // 获取最优代码为准
        Pair<Integer, String> bestCode = bestPositions.get(getPositionType(adContent));
        if (bestCode == null) {
            return null;
        }
        return bestCode.second;
    }

    public void recordMatched(List<AdLevel> items) {
        // A null or empty list leaves the table unchanged, and nothing is logged in that case.
        if (items == null || items.isEmpty()) {
            return;
        }
        for (AdLevel level : items) {
            recordBestAd(level.getItems());
        }
        if (SdkManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logE("tt_record", "匹配到对应类型的最优代码位： " + bestPositions.toString());
        }
    }

    public void startNewRound() {
        if (SdkManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logD("tt_record", "一轮开始请求，记录本轮最优代码位");
        }
        // 数据时间过期，重新计算
        resetIfNewDay();

        // The day reset must run before this increment, so the first round of a new day counts as
        // 1 rather than being added to the previous day's total.
        loadSeq = loadSeq + 1;
        if (SdkManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logD("tt_record", "请求轮数+1 当前请求轮数 ttLoadSeq ：" + loadSeq);
        }

        // Each round is saved immediately, so a tracker created later for the same site starts
        // from this count.
        saveLoadSeq();
    }

    private void recordBestAd(List<AdContentItem> adItems) {
        for (AdContentItem item : adItems) {
            AdConfig itemContent = item.content;
            // Putting the constant first in equals means a null cp is skipped instead of throwing.
            if (!"toutiao".equals(itemContent.cp)) {
                continue;
            }
            int positionType = getPositionType(itemContent);
            if (positionType < 0) {
                continue;
            }
            Pair<Integer, String> currentPosition = bestPositions.get(positionType);
            if (currentPosition == null) {
                bestPositions.put(positionType, new Pair<>(item.getContentFlag(), itemContent.placeId));
            } else {
                //本次广告标识 大于 当前记录的标识，记录
                if (currentPosition.first < item.getContentFlag()) {
                    bestPositions.put(positionType, new Pair<>(item.getContentFlag(), itemContent.placeId));
                }
            }
        }
    }

    /**
     * Site checks come first. Sites 667 and 81 give 10 for ad type 13 and 1 otherwise; site 1
     * gives 0; sites 51 and 57 give 10. After that, ad types 62, 60 and 61 give 4, 7 and 5, and
     * anything else gives 3. So site 1 with ad type 62 still gives 0, and sites 51 and 57 share
     * key 10 with type-13 ads from 667 and 81.
     */
    private int getPositionType(AdConfig adContent) {
        int siteId = adContent.siteId;
        if (siteId == 667 || siteId == 81) {
            if (adContent.adType == 13) {
                return 10;
            }
            return 1;
        }
        if (siteId == 1) {
            return 0;
        }
        if (siteId == 51 || siteId == 57) {
            return 10;
        }
        if (adContent.adType == 62) {
            return 4;
        }
        if (adContent.adType == 60) {
            return 7;
        }
        if (adContent.adType == 61) {
            return 5;
        }
        return 3;
    }

    public void saveLoadSeq() {
        AdKvStore.saveTtSplashReqCount(siteId, loadSeq);
    }


}
