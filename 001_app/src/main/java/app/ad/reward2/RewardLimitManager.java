/*
 * Limits how often rewarded ads show, and decides per ad whether one shows. Two stored values are
 * involved: an overall count read by AdKvStore.getRewardTouchInfo, and a RewardTouchInfoNew record
 * whose cpCounts map holds per-platform counts. Only "guangdiantong" is written to that map.
 * shouldShowByPrice first calls canShow, which enforces the overall limit and the one-time
 * guangdiantong rule. It then either accepts the ad on price or makes a random draw against
 * hitPercent. recordShow must be called after each show for the limits to advance.
 */
package app.ad.reward2;

import com.google.gson.Gson;
import com.evveza.common.YYUtils;

import java.util.Random;

import ad.data.AdSession;
import ad.manager2.AdManager;
import ad.store.AdKvStore;
import app.ad.config.HitRateConfig;
import app.ad.touch.RewardTouchInfoNew;

public class RewardLimitManager {

    private static final RewardLimitManager instance = new RewardLimitManager();
    private HitRateConfig config;

    /**
     * Missing record, missing map, missing key or a null value all return 0.
     */
    private int getCount(String cp) {
        // 获取已保存的该平台展示次数，没有该平台的记录时返回0
        RewardTouchInfoNew rewardTouchInfoNew = AdKvStore.getRewardTouchInfoNew();
        if (rewardTouchInfoNew != null
                && rewardTouchInfoNew.cpCounts != null
                && rewardTouchInfoNew.cpCounts.containsKey(cp)) {
            Integer o = rewardTouchInfoNew.cpCounts.get(cp);
            if (o != null) {
                return Integer.parseInt(o.toString());
            }
        }
        return 0;
    }

    /**
     * Unlike the full-screen manager, a loaded record keeps its stored date; only a new record
     * gets today's date.
     */
    private RewardTouchInfoNew getTodayRecord() {
        // 获取已保存的展示数据，没有则新建并记录日期
        RewardTouchInfoNew rewardTouchInfoNew = AdKvStore.getRewardTouchInfoNew();
        if (rewardTouchInfoNew == null) {
            rewardTouchInfoNew = new RewardTouchInfoNew();
            rewardTouchInfoNew.date = YYUtils.getSimpleDate();
        }
        return rewardTouchInfoNew;
    }

    public static RewardLimitManager getInstance() {
        return instance;
    }

    private boolean canShow(String cp) {
        if (config == null) {
            AdManager.getInstance().getConfigManager().isDebug();
            return false;
        }
        // 广点通已展示过则不再展示
        if ("guangdiantong".equals(cp)) {
            int count = getCount(cp);
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String msg = "当前广点通次数:" + count;
            }
            // Any earlier guangdiantong show blocks it, whatever the overall count is.
            if (count > 0) {
                AdManager.getInstance().getConfigManager().isDebug();
                return false;
            }
        }
        int count = AdKvStore.getRewardTouchInfo();
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "当日次数：" + count + " 配置次数：" + config.timeLimit;
        }
        // Example: timeLimit 5 allows counts 0 through 4; once recordShow has run five times, this
        // returns false.
        return count < config.timeLimit;
    }


    public void recordShow(String cp) {
        // The overall count grows for every platform; the per-platform map below changes only for
        // guangdiantong.
        int count = AdKvStore.getRewardTouchInfo();
        count++;
        AdKvStore.saveRewardTouchInfo(count);

        if ("guangdiantong".equals(cp)) {

            RewardTouchInfoNew rewardTouchInfoNew = getTodayRecord();
            int val = getCount(cp);
            val++;
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String msg = "广点通增加次数，当前次数" + val;
            }
            // Stores the count read by getCount plus one. With 0 saved, guangdiantong becomes 1,
            // and canShow then refuses it.
            rewardTouchInfoNew.cpCounts.put(cp, val);
            AdKvStore.saveRewardTouchInfoNew(rewardTouchInfoNew);
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "增加激励视频次数，当前次数: " + count;
        }
    }

    public boolean shouldShowByPrice(AdSession response) {
        if (config == null) {
            AdManager.getInstance().getConfigManager().isDebug();
            return false;
        }

        if (!canShow(response.getAdObject().getCp())) {
            AdManager.getInstance().getConfigManager().isDebug();
            return false;
        }

        int val = response.getAdObject().getSortPrice();
        // 排序价格大于服务器配置价格,直接展示
        if (val >= config.hitLowPrice && config.hitLowPrice > 0) {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String msg = "排序价格大于服务器配置价格，排序价格: " + response.getAdObject().getSortPrice() + " 配置价格: " + config.hitLowPrice;
            }
            return true;
        }

        float per = config.hitPercent;

        Random random = new Random();
        // target is in 0 to 99. With hitPercent 30, values 0 to 29 pass, which is 30 chances in
        // 100. A hitPercent of 0 never passes, and 100 or more always passes.
        int target = random.nextInt(100);

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg = "配置百分比：" + per + " 随机数：" + target + " 是否执行：" + (per > target) + " 排序价格: " + response.getAdObject().getSortPrice() + " 配置价格: " + config.hitLowPrice;
        }

        return per > target;
    }

    public void setConfig(HitRateConfig touchCfg) {
        this.config = touchCfg;
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String msg1 = "获取配置:" + new Gson().toJson(touchCfg);
            String msg2 = "reward setTouchCfg: " + new Gson().toJson(touchCfg);
        }
    }
}
