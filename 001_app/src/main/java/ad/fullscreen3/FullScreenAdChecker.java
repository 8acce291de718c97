/*
 * Decides which of two full-screen ads survives: a new response or the earliest reserved ad. It
 * compares their cp-order ranks, which are stored in maxCount, with lower values winning. The
 * loser is reset. On the last ad with siteId 15, the survivor is switched to show model 2 when
 * ShowModelHelper reports 2 for it.
 */
package ad.fullscreen3;

import com.evveza.common.YYLog;

import adsdk.core.engine.loader.response.data.nativead.NativeAdResponse;

public class FullScreenAdChecker {
    /**
     * 比较新广告与已缓存的旧广告，决定缓存、过滤或马上执行哪一个。
     */
    public static void checkFullScreen(NativeAdResponse response, NativeAdResponse firstReservedAd, int siteId, boolean isLastAd, boolean isMulti) {
        // Also writes the new ad's rank into its maxCount: 0 when cp-index mode is off, and
        // Integer.MAX_VALUE when it is not listed.
        int nextLevel = CpcConfigManager.getInstance().getCpIndex(response);
        if (firstReservedAd != null) {
            // A reserved ad from a priority cp that is cp-indexed beats a new ad from a
            // non-priority cp outright, whatever their ranks.
            if (FullScreenStrategy.getInstance().isPriorityCp(firstReservedAd.getAdInfo().getSourceName()) && CpcConfigManager.getInstance().isCpIndexed(firstReservedAd) && !FullScreenStrategy.getInstance().isPriorityCp(response.getAdInfo().getSourceName())) {
                YYLog.logD("CheckFullScreen", "旧广告满足广点通、头条、百度优先执行，新广告不满足");
                int oldShowModel = ShowModelHelper.getShowModel(firstReservedAd, isMulti);
                if (oldShowModel == 2 && siteId == 15) {
                    YYLog.logD("CheckFullScreen", "旧广告满足广点通、头条、百度优先执行，新广告不满足，旧广告设置满上执行");
                    firstReservedAd.setShowModel(2);
                }
                response.reset();
                return;
            }
        } else {
            // With nothing reserved, the new ad is kept as it is, unless it is the last ad and
            // qualifies to show immediately.
            if (isLastAd) {
                int nextAdShowModel = ShowModelHelper.getShowModel(response, isMulti);
                if (nextAdShowModel == 2 && siteId == 15) {
                    YYLog.logD("CheckFullScreen", "新广告设置为马上执行");
                    response.setShowModel(2);
                    return;
                }
            }
            YYLog.logD("CheckFullScreen", "新广告不满足马上执行，缓存新广告");
            return;
        }
        int currentLevel = firstReservedAd.getAdInfo().getExtra().maxCount;
        YYLog.logD("CheckFullScreen", "新广告层级：" + nextLevel + " 旧广告层级：" + currentLevel);
        // The new ad replaces the old one only with a non-negative, strictly lower rank. Example:
        // new 1 against old 3 keeps the new ad, while ties keep the old one.
        if (nextLevel >= 0 && nextLevel < currentLevel) {
            YYLog.logD("CheckFullScreen", "缓存新广告，旧广告重置");
            response.setShowModel(1);
            firstReservedAd.reset();
            if (isLastAd) {
                int nextAdShowModel = ShowModelHelper.getShowModel(response, isMulti);
                if (nextAdShowModel == 2 && siteId == 15) {
                    YYLog.logD("CheckFullScreen", "新广告设置为马上执行");
                    response.setShowModel(2);
                }
            }
        } else {
            YYLog.logD("CheckFullScreen", "保留旧广告，过滤新广告，预算排序");
            response.reset();
            // The kept old ad is given siteId 15 and sort type 4 before any immediate-show check.
            firstReservedAd.setSiteId(15);
            firstReservedAd.setSortType(4);
            if (isLastAd) {
                int oldAdShowModel = ShowModelHelper.getShowModel(firstReservedAd, isMulti);
                if (oldAdShowModel == 2 && siteId == 15) {
                    YYLog.logD("CheckFullScreen", "旧广告设置为马上执行");
                    firstReservedAd.setShowModel(2);
                }
            }
        }
    }
}
