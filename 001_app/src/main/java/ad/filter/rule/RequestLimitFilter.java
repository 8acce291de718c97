/*
 * Limits how often one ad config is requested, using counters kept in AdKvStore and the last load
 * time from AdLoadTimeStore. Limits come from the config itself, or from its speedRep at special
 * origins; when none is set, the decision falls to FailTimeController. Otherwise the checks run in
 * this order: a cap on valid requests, a first-round threshold, then either a round interval or a
 * time interval. Any hit returns (true, false).
 */
package ad.filter.rule;

import zd.data.AdLoadTimeStore;
import ad.frequency.FailTimeController;
import ad.manager2.AdManager;
import ad.store.AdKvStore;
import app.ad.item.AdContentItem;
import app.ad.util.AdTypeNames;
import app.ad.util.AdUtils;

/**
 * 基于请求次数与时间的过滤器
 * 检查广告请求的次数和时间限制
 */
public class RequestLimitFilter implements AdFilter{
    public final String TAG = "RequestTimeFilter";

    @Override
    public FilterResult evaluate(AdContentItem adContentItem, int appearScenario) {
        int firstReqTimes = 0; // 首轮有效请求次数
        int reqTimes = 0;// 最大请求次数
        int reqIntervalRound = 0;// 有效请求次数时的请求间隔轮数
        int reqIntervalTime = 0;// 请求间隔时间（单位为s）


        // At special origins only firstReqTimes and reqIntervalRound come from speedRep, so
        // reqTimes and reqIntervalTime stay 0; a null speedRep leaves all four at 0.
        if (AdUtils.isSpecialOrigin(appearScenario)) {
            if(adContentItem.content.speedRep != null){
                firstReqTimes = adContentItem.content.speedRep.firstReqTimes;
                reqIntervalRound = adContentItem.content.speedRep.reqIntervalRound;
            }
        } else {
            firstReqTimes = adContentItem.content.firstReqTimes;
            reqTimes = adContentItem.content.reqTimes;
            reqIntervalRound = adContentItem.content.reqIntervalRound;
            reqIntervalTime = adContentItem.content.reqIntervalTime;
        }

        // With no limit set, the chain always ends here: (true, true) lets the ad through unless
        // FailTimeController says to filter, so TimeRangeFilter is not reached from FilterManager.
        if (firstReqTimes == 0 &&
                reqTimes == 0 &&
                reqIntervalRound == 0 &&
                reqIntervalTime == 0) {
            if (!FailTimeController.shouldFilterRequest(adContentItem, appearScenario)) {
                return new FilterResult(true, true);
            }

            return new FilterResult(true, false);
        }

        // 广告请求次数
        String cacheKey = AdKvStore.buildAdContentKey(adContentItem.content);
        // The scenario suffix keeps counts for special origins separate, matching the key
        // FilterManager builds.
        if (AdUtils.isSpecialOrigin(appearScenario)) {
            cacheKey = cacheKey + appearScenario;
        }
        int validReqTimes = AdKvStore.getValidCount(cacheKey);
        // Two counters are read: validReqTimes only feeds the reqTimes cap, while md5ReqTimes
        // drives the first-round and interval checks.
        int md5ReqTimes = AdKvStore.getValidCountMd5(cacheKey);
        long adLoadTime = AdLoadTimeStore.getLoadTime(adContentItem.content);

        AdKvStore.saveValidCountMd5( cacheKey, md5ReqTimes);

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "一次广告请求，过滤请求次数，广告 cp: " + adContentItem.content.cp +
                    " 代码位: " + adContentItem.content.placeId +
                    " 请求次数: " + md5ReqTimes +
                    " 有效请求次数: " + validReqTimes +
                    " 首轮请求次数: " + firstReqTimes +
                    " 最大请求次数: " + reqTimes +
                    " 请求间隔数: " + reqIntervalRound +
                    " 是否达到最大请求次数: " + (reqTimes != 0 && validReqTimes >= reqTimes) +
                    " 是否未达到间隔数: " + (md5ReqTimes % (reqIntervalRound + 1) != 0) +
                    " 请求间隔时间: " + reqIntervalTime +
                    " 是否未达到间隔时间: " + (System.currentTimeMillis() / 1000 - adLoadTime < reqIntervalTime) +
                    " 时间差值: " + (System.currentTimeMillis() / 1000 - adLoadTime) +
                    " 阶数: " + adContentItem.content.priority +
                    " 请求数量: " + adContentItem.content.reqCount +
                    " 广告请求类型：" + AdTypeNames.typeLabel(adContentItem.content.adType) +
                    " 广告展示样式：" + AdTypeNames.styleLabel(adContentItem.content.style) +
                    " 位置: " + adContentItem.content.siteId +
                    " 是否是竞价广告: " + adContentItem.isDynamicLevelValid() +
                    " 请求数量：" + adContentItem.content.reqCount;
        }

        // 有效请求次数大于等于最大请求次数，放弃请求
        if (reqTimes != 0 && validReqTimes >= reqTimes) {
            // For example, reqTimes 5 with validReqTimes 5 filters; reqTimes 0 means there is no
            // cap.
            if(AdManager.getInstance().getConfigManager().isDebug()){
                String message = "超过最大限制数，广告商: " + adContentItem.content.cp + " 代码位: " + adContentItem.content.placeId;
            }
            return new FilterResult(true, false);
        }

        // 首轮请求数大于请求次数，放弃请求 只有在有设定值时才判断，没有设定代表没有限制
        boolean isFirstRound = false;
        // With firstReqTimes 3, counts 0 to 2 are filtered, count 3 passes as the first round and
        // skips the interval checks, and higher counts go on to those checks.
        if(firstReqTimes != 0){
            if (md5ReqTimes < firstReqTimes) {
                if(AdManager.getInstance().getConfigManager().isDebug()) {
                    String message = "首轮请求次数限制，广告商: " + adContentItem.content.cp + " 代码位: " + adContentItem.content.placeId;
                }
                return new FilterResult(true, false);
            } else if (md5ReqTimes == firstReqTimes) {
                isFirstRound = true;
            }
        }

        // 只在首轮请求时用首轮请求数，第二轮开始用间隔数
        // (请求次数 - 首轮次数) % (间隔数+1)
        if (!isFirstRound) {
            // 如果设定了请求间隔轮数
            if (reqIntervalRound != 0) {
                // 判断是否已经达到间隔次数
                if ((md5ReqTimes - firstReqTimes) % (reqIntervalRound + 1) != 0) {
                    if (AdManager.getInstance().getConfigManager().isDebug()) {
                        String message = "没有达到间隔数，广告商: " + adContentItem.content.cp + " 代码位: " + adContentItem.content.placeId;
                    }
                    // Worked example: with firstReqTimes 3 and reqIntervalRound 2, (6 - 3) % 3 ==
                    // 0, so counts 6 and 9 pass while 4, 5, 7 and 8 are filtered.
                    return new FilterResult(true, false);
                }
            } else if (reqIntervalTime != 0) {
                // 否则判断是否未达到间隔时间
                if (System.currentTimeMillis() / 1000 - adLoadTime < reqIntervalTime) {
                    if (AdManager.getInstance().getConfigManager().isDebug()) {
                        String message = "没有达到间隔时间，广告商: " + adContentItem.content.cp + " 代码位: " + adContentItem.content.placeId;
                    }
                    // Used only when reqIntervalRound is 0. Both sides are in seconds, so with
                    // reqIntervalTime 30 a load 20 s ago is filtered and one 30 s ago passes.
                    return new FilterResult(true, false);
                }
            }
        }

        // (false, false) hands the decision to the next filter in the chain.
        return new FilterResult(false, false);
    }
}
