/*
 * Counts ad clicks per material for the current day and reports when a count reaches a configured
 * limit. loadConfig fills per-advertiser limits, per-place overrides and a single shared limit,
 * and sets limitType, which picks both where the limit comes from and which material id field is
 * the counting key. increaseCount records a click and isClickLimited compares the stored count
 * with the limit. isClickLimited clears all counts when DateFormatUtils.getToday no longer matches
 * cacheDate. Counts live only in this object's plain HashMap.
 */
package app.ads.core.strategy.clicklimit;

import com.google.gson.Gson;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.Map;

import app.ad.config.AdConfig;
import ad.data.listener.view.AdItem;
import ad.data.model.NativeAd2;
import app.ad.util.DateFormatUtils;
import ad.manager2.AdManager;

/**
 * @Description: 点击限制器
 */
public class ClickLimiter {

    /**
     * Eager shared instance; the constructor is also public, and any other instance would keep its
     * own separate counts.
     */
    private static final ClickLimiter instance = new ClickLimiter();

    public ClickLimiter() {
    }

    public static ClickLimiter getInstance() {
        return instance;
    }

    /**
     * Value 0 turns limiting off, 1 uses singleLimit keyed by globalMaterialId, 2 uses the
     * per-advertiser limit keyed by cpMaterialId, and any other value lets a per-place limit
     * override the per-advertiser one, keyed by materialId.
     */
    public int limitType = 0;

    public Map<String, Integer> adLimits = new HashMap<>();
    /**
     * Advertiser id to placeId to limit; loadConfig leaves it empty when limitType is 2, since
     * getLimit returns before reading it.
     */
    public Map<String, HashMap<String, Integer>> placeLimits = new HashMap<>();
    public int singleLimit;

    /**
     * Keyed by whichever material id limitType selects, so the key choice in increaseCount and
     * isClickLimited must stay identical or clicks and checks will use different entries.
     */
    public Map<String, Integer> clickCounts = new HashMap<>();

    public String cacheDate = DateFormatUtils.getToday();

    /**
     * 检测日期变化
     */
    private void checkDateChange() {
        // Only the first check on a new day sees a mismatch, so counts are cleared once per day.
        String dataNow = DateFormatUtils.getToday();
        String message = "dataNow: " + dataNow + " simpleData:" + cacheDate;
        if (dataNow.equals(cacheDate)) {
            return;
        }
        cacheDate = dataNow;
        resetCache();
    }

    /**
     * 重置数据
     */
    private void resetCache() {
        YYLog.logD("CheckFullScreen", "resetCache");
        clickCounts.clear();
    }

    /**
     * 增加点击次数
     * @param ad 广告
     */
    public void increaseCount(AdItem ad) {
        YYLog.logD("CheckFullScreen", "进入增加次数方法");
        // Clicks are counted only while a positive limit applies, so an ad with no configured
        // limit leaves no entry behind.
        int limit = getLimit(ad.getAdObject().getCp(), ad.getAdObject().getRequest().adContentItem.content.placeId);
        if (limit <= 0) {
            YYLog.logD("CheckFullScreen", "没有配置，不增加次数");
            return;
        }
        String key = ad.getAdObject().getExtra().materialId;
        if (limitType == 2) {
            key = ad.getAdObject().getExtra().cpMaterialId;
        } else if (limitType == 1) {
            key = ad.getAdObject().getExtra().globalMaterialId;
        }
        // A missing entry starts at 1. The day rollover happens only in isClickLimited, so a click
        // after midnight is added to the old map and then cleared by the next check.
        Integer count = clickCounts.get(key);
        if (count == null) {
            count = 1;
        } else {
            count++;
        }
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String title = "";
            String desc = "";
            if (ad instanceof NativeAd2) {
                NativeAd2 nativeAd = (NativeAd2) ad;
                title = nativeAd.getTitle();
                desc = nativeAd.getDesc();
            }
            String message = "增加次数，当前次数：" + count + " 素材id：" + key + " 广告商：" + ad.getAdObject().getCp()
                    + " 标题: " + title + " 描述: " + desc + " 总次数: " + limit + " 当前次数: " + count;
        }
        clickCounts.put(key, count);
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "clickMap: " + new Gson().toJson(clickCounts);
        }
    }

    /**
     * 是否因为点击次数被限制
     * @param ad 广告
     * @return 点击次数已达到限制时返回true
     */
    public boolean isClickLimited(AdItem ad) {
        // Runs before the lookup so that counts from a previous day never block today's ads.
        checkDateChange();

        int limit = getLimit(ad.getAdObject().getCp(), ad.getAdObject().getRequest().adContentItem.content.placeId);
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String key = ad.getAdObject().getExtra().materialId;
            if (limitType == 2) {
                key = ad.getAdObject().getExtra().cpMaterialId;
            } else if (limitType == 1) {
                key = ad.getAdObject().getExtra().globalMaterialId;
            }
            String title = "";
            String desc = "";
            if (ad instanceof NativeAd2) {
                NativeAd2 nativeAd = (NativeAd2) ad;
                title = nativeAd.getTitle();
                desc = nativeAd.getDesc();
            }
            String message = "判断是否因为点击被限制，广告商: " + ad.getAdObject().getCp()
                    + " placeId: " + ad.getAdObject().getRequest().adContentItem.content.placeId + " 标题: " + title
                    + " 描述: " + desc + " 总次数: " + limit + " 当前次数: "
                    + clickCounts.get(key) + " 素材id：" + ad.getAdObject().getExtra().materialId;
        }
        // A zero or negative limit means no limit, so the ad is never blocked.
        if (limit <= 0) {
            return false;
        }
        String key = ad.getAdObject().getExtra().materialId;
        if (limitType == 2) {
            key = ad.getAdObject().getExtra().cpMaterialId;
        } else if (limitType == 1) {
            key = ad.getAdObject().getExtra().globalMaterialId;
        }
        // Example: with a limit of 3, a count of 3 returns true, a count of 2 returns false, and a
        // material with no entry returns false.
        Integer count = clickCounts.get(key);
        if (count == null) {
            return false;
        } else {
            return count >= limit;
        }
    }

    /**
     * 获取限制点击次数
     * @param adId cpId
     * @param placeId placeId
     * @return 限制点击次数
     */
    private int getLimit(String adId, String placeId) {
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "同素材次数限制类型: " + limitType;
        }
        if (limitType == 0) {
            return 0;
        }
        if (limitType == 1) {
            return singleLimit;
        }
        // An advertiser missing from adLimits gets 0, which isClickLimited treats as unlimited.
        int adLimit = 0;
        Integer integer = adLimits.get(adId);
        if (integer != null) {
            adLimit = integer;
        }
        if (limitType == 2) {
            return adLimit;
        }
        // Example: advertiser limit 5 and a place entry p1 of 2 give 2 for p1 and 5 for any other
        // place or when the advertiser has no place map.
        Map<String, Integer> adPlaceLimit = placeLimits.get(adId);
        // 没有广告位配置时沿用广告商的次数
        int limit = adLimit;
        if (adPlaceLimit != null) {
            Integer i = adPlaceLimit.get(placeId);
            if (i != null) {
                limit = i;
            }
        }
        return limit;
    }

    /**
     * 设置限制类型
     * @param limitType limit Type
     */
    private void setLimitType(int limitType) {
        // Counts are cleared only on a real change, because counts keyed by the old id field would
        // be compared against limits of a different kind.
        if (this.limitType == limitType) {
            return;
        }
        String message = "次数限制类型检测，之前次数限制类型: "
                + this.limitType + " 当前次数限制类型: " + limitType;
        resetCache();
        this.limitType = limitType;
    }

    /**
     * 加载配置
     * @param config 配置
     */
    public void loadConfig(AdConfig config) {
        // Limits are cleared before the null check, so a null config or a null cpList leaves
        // limitType unchanged but makes every lookup return 0, which turns limiting off without
        // clearing counts.
        adLimits.clear();
        placeLimits.clear();
        singleLimit = 0;
        if (config == null || config.cpList == null) {
            return;
        }
        setLimitType(config.limitTimesType);
        singleLimit = config.titleLimitCount;
        for (AdConfig.CpConfig cpConfigEntity : config.cpList) {
            String cpId = cpConfigEntity.cpId;
            // A later entry with the same cpId replaces the earlier one's limit.
            adLimits.put(cpId, cpConfigEntity.limitTimes);
            if (limitType == 2 || cpConfigEntity.limitTimesList == null) {
                continue;
            }
            HashMap<String, Integer> entityMap = new HashMap<>();
            for (AdConfig.PlaceLimit placeLimit : cpConfigEntity.limitTimesList) {
                // If the same placeId appears twice, the last count wins.
                entityMap.put(placeLimit.placeId, placeLimit.count);
            }
            placeLimits.put(cpId, entityMap);
        }
    }

}
