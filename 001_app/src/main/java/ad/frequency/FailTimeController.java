/*
 * Counts ad request failures per ad placement and decides when a placement's requests should be
 * held back for a while, with separate rules for slot id 665 and for other slots. The record
 * methods add to errorCounts under three key families: the base placement key, the base key plus a
 * specific error code, and the base key with BD_FAIL_PREFIX for bidding under-price results.
 * shouldFilterRequest checks those counts against configured thresholds. Once any threshold is
 * reached, it blocks requests for a number of calls tracked in noReqCounts, or for a time span
 * measured from NoReqAgainStore. After that it clears the counts. All state is static and shared
 * by every caller.
 */
package ad.frequency;

import android.text.TextUtils;

import com.evveza.common.util.Util;

import java.util.concurrent.ConcurrentHashMap;

import ad.config.AdConfig;
import ad.data.AdSession;
import ad.manager2.AdManager;
import zd.data.NoReqAgainStore;
import app.ad.item.AdContentItem;

public class FailTimeController {
    public static final String TAG = "FailTimeController";
    public static final int TOUTIAO_FAIL_CODE = 20001;
    public static final String TOUTIAO_FAIL_REASON = "reason: 112";
    public static final int GDT_FAIL_CODE = 109502;
    public static final String BD_FAIL_PREFIX = "BdFail";

    /**
     * Failure counters, keyed by the placement key from getAdKey, by that key with
     * TOUTIAO_FAIL_CODE or GDT_FAIL_CODE appended, or by that key with BD_FAIL_PREFIX in front; a
     * missing key reads as 0 through getFailCount.
     */
    public static ConcurrentHashMap<String, Integer> errorCounts = new ConcurrentHashMap<>();
    /**
     * Counts of requests blocked since a threshold was reached, keyed by the placement key and,
     * for bidding, by its BD_FAIL_PREFIX form; shouldFilterRequest compares these against
     * noReqInterval.
     */
    public static ConcurrentHashMap<String, Integer> noReqCounts = new ConcurrentHashMap<>();
    
    /**
     * Tracks failures that carry one specific error code per cp, in errorCounts under key plus
     * that code; any other failure result for the same cp zeroes that counter, so only consecutive
     * matching failures add up to the threshold.
     */
    public static void recordRequestFail(AdContentItem content, int code, String errMsg, String key, int slotWxId) {
        if (!isEffective(content.content, slotWxId)) {
            return;
        }
        // Slot 665 reads its threshold from speedRep and does nothing when speedRep is absent; a
        // threshold of 0 or less turns this counting off entirely.
        if (slotWxId == 665) {
            if (content.content.speedRep == null || content.content.speedRep.csjErrorReqTimes <= 0) {
                return;
            }
        } else {
            if (content.content.csjErrorReqTimes <= 0) {
                return;
            }
        }
        if ("toutiao".equals(content.content.cp)) {
            // A null errMsg is treated as empty, so it never matches the reason text and ends in a
            // reset.
            if (code == TOUTIAO_FAIL_CODE && (errMsg == null ? "" : errMsg).contains(TOUTIAO_FAIL_REASON)) {
                String failKey = getFailKey(key, TOUTIAO_FAIL_CODE);
                int count = getFailCount(failKey);
                errorCounts.put(failKey, ++count);
                // When the code-specific count reaches csjErrorReqTimes, the current time is saved
                // in NoReqAgainStore, which is the start point that isNoReqAgainTimeNotReached
                // later measures from.
                if (isErrorReqTimesReached(content, key, content.content.csjErrorReqTimes)) {
                    NoReqAgainStore.recordRequest(content.content);
                }
            } else {
                resetFailCount(content, key, slotWxId);
            }
        } else if ("guangdiantong".equals(content.content.cp)) {
            // Unlike the TOUTIAO_FAIL_CODE branch, this branch only counts and never writes to
            // NoReqAgainStore; cp values other than the two matched here are not counted at all.
            if (code != GDT_FAIL_CODE) {
                resetFailCount(content, key, slotWxId);
            } else {
                key = getFailKey(key, GDT_FAIL_CODE);
                int count = getFailCount(key);
                errorCounts.put(key, ++count);
            }
        }
    }
    private static void incrementNoReqCount(String key) {
        int count = getNoReqCount(key);
        noReqCounts.put(key, ++count);
    }

    /**
     * Entry point for a failed ad. It records a bidding under-price first, then the code-specific
     * count, then the general count under the plain placement key. The general count is what
     * isNoReqTimesReached compares against noReqTimes.
     */
    public static void recordAdFail(AdContentItem content, int code, String errMsg, int handleSlotSiteId) {
        // recordGdtUnderPrice runs its own effectiveness and bidding checks, so this call happens
        // even when the time window below is not in effect.
        if (content.isDynamicLevelValid()) {
            recordGdtUnderPrice(content, handleSlotSiteId);
        }
        if (!isEffective(content.content, handleSlotSiteId)) {
            return;
        }
        String key = getAdKey(content.content, handleSlotSiteId);
        recordRequestFail(content, code, errMsg, key, handleSlotSiteId);
        if (handleSlotSiteId == 665) {
            if (content.content.speedRep == null || content.content.speedRep.noReqTimes <= 0) {
                return;
            }
        } else {
            if (content.content.noReqTimes <= 0) {
                return;
            }
        }
        int count = getFailCount(key);
        errorCounts.put(key, ++count);
        // For example, with noReqTimes of 3, the third consecutive failure reaches the threshold
        // and stamps the current time in NoReqAgainStore.
        if (isNoReqTimesReached(key, content.content.noReqTimes)) {
            NoReqAgainStore.recordRequest(content.content);
        }
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String logS = "";
            logS += content.content.cp + " placeId: " + content.content.placeId;
            logS += content.content.priority + "";
            logS += content.content.priority;
            logS += content.isDynamicLevelValid();
            logS += count;
            logS += content.content.noReqTimes;
            logS += content.content.noReqInterval;
            logS += code;
        }
    }

    /**
     * Returns true when the request should be skipped. It returns false when no threshold has been
     * reached, or when a threshold was reached and its hold-back is over; in that second case
     * every related counter is cleared so counting starts again from zero.
     */
    public static boolean shouldFilterRequest(AdContentItem adContentItem, int handleSlotSiteId) {
        int noReqTimes = 0;
        int csjErrorReqTimes = 0;
        int gdtUnderPriceTimes = 0;
        int reqIntervalTime = 0;
        int noReqInterval = 0;
        int noReqAgainTime = 0;
        int gdtFusingAgainTimes = 0;

        String key = getAdKey(adContentItem.content, handleSlotSiteId);
        // For slot 665, reqIntervalTime and noReqAgainTime stay 0, so only the call-count
        // hold-back can apply there; with no speedRep every threshold is 0 and nothing is
        // filtered.
        if (handleSlotSiteId == 665) {
            if (adContentItem.content.speedRep == null) {
            } else {
                // 加速请求
                noReqTimes = adContentItem.content.speedRep.noReqTimes;
                csjErrorReqTimes = adContentItem.content.speedRep.csjErrorReqTimes;
                gdtUnderPriceTimes = adContentItem.content.speedRep.gdtUnderPriceTimes;
                noReqInterval = adContentItem.content.speedRep.noReqInterval;
                gdtFusingAgainTimes = adContentItem.content.speedRep.gdtFusingAgainTimes;
            }
        } else {
            // 普通广告位
            noReqTimes = adContentItem.content.noReqTimes;
            csjErrorReqTimes = adContentItem.content.csjErrorReqTimes;
            gdtUnderPriceTimes = adContentItem.content.gdtUnderPriceTimes;
            reqIntervalTime = adContentItem.content.reqIntervalTime;
            noReqInterval = adContentItem.content.noReqInterval;
            noReqAgainTime = adContentItem.content.noReqAgainTime;
            gdtFusingAgainTimes = adContentItem.content.gdtFusingAgainTimes;
        }
        
        String bdKey = getBdFailKey(key);

        boolean isReachNoReqTimes = isNoReqTimesReached(key, noReqTimes);
        boolean isReachCsjErrorReqTimes = isErrorReqTimesReached(adContentItem, key, csjErrorReqTimes);
        boolean isReachGdtUnderPriceTimes = isGdtUnderPrice(adContentItem, key, gdtUnderPriceTimes);
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String logS = "";
            logS += adContentItem.content.cp;
            logS += adContentItem.content.placeId;
            logS += " 是否是加速请求: " + (handleSlotSiteId == 665);
            logS += " 是否达到配置错误次数: " + isReachNoReqTimes;
            logS += noReqTimes;
            logS += " 错误码是否达到错误次数: " + isReachCsjErrorReqTimes;
            logS += csjErrorReqTimes;
            logS += " 是否达到广点通竞价熔断: " + isReachGdtUnderPriceTimes;
            logS += gdtUnderPriceTimes;
        }
        // Each of the three checks returns false when its threshold is 0 or less, so unconfigured
        // rules never trigger a hold-back.
        if (isReachNoReqTimes || isReachCsjErrorReqTimes || isReachGdtUnderPriceTimes) {
            boolean isGdtBidding = isGdtBidding(adContentItem.content.cp, adContentItem.isDynamicLevelValid());
            boolean isNoReqIntervalNotReached = isNoReqIntervalNotReached(key, noReqInterval);
            boolean isNoReqAgainTimeNotReached = isNoReqAgainTimeNotReached(adContentItem.content, noReqAgainTime, reqIntervalTime);
            boolean isGdtFusingAgain = isGdtFusingAgain(adContentItem, key, gdtFusingAgainTimes);
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String logS = "";
                logS += "是否支持竞价熔断: " + isGdtBidding;
                logS += " 是否未达到无返回再次请求间隔数: " + isNoReqIntervalNotReached;
                logS += " 是否未达到无返回再次请求时间: " + isNoReqAgainTimeNotReached;
                logS += " 配置无返回再次请求时间: " + noReqAgainTime;
                logS += "" + noReqInterval;
                logS += " 是否未达到竞价熔断再次请求间隔数: " + isGdtFusingAgain;
                logS += "" + gdtFusingAgainTimes;
                logS += "" + adContentItem.content.placeId;
            }
            // Either hold-back is enough to block. For example, with noReqInterval of 2 and no
            // time rule, the first two calls after the threshold return true as noReqCounts goes
            // from 0 to 1 to 2. The third call sees 2, which is not below 2, so it resets and
            // returns false.
            if (isNoReqIntervalNotReached || isNoReqAgainTimeNotReached) {
                incrementNoReqCount(key);
                if (isGdtBidding) {
                    incrementNoReqCount(bdKey);
                }
                return true;
            } else {
                // Clearing the failure counts here means the thresholds must be reached again
                // before the next hold-back.
                resetAdFailCount(adContentItem, handleSlotSiteId);
                resetBdFailCount(adContentItem, key);
                resetNoReqCount(key);
                if (isGdtBidding) {
                    resetNoReqCount(bdKey);
                }
                return false;
            }
        }
        return false;
    }

    private static String getBdFailKey(String key) {
        return BD_FAIL_PREFIX + key;
    }

    private static String getFailKey(String key, int code) {
        return key + code;
    }

    private static int getFailCount(String key) {
        Integer count = errorCounts.get(key);
        if (count == null) {
            return 0;
        }
        return count;
    }

    /**
     * Concatenates appKey and placeId with no separator and appends 665 only for that slot, so the
     * same placement keeps separate counters for slot 665 and for the other slots.
     */
    private static String getAdKey(AdConfig adConfig, int handleSlotSiteId) {
        String key = adConfig.appKey + adConfig.placeId;
        if (handleSlotSiteId == 665) {
            key += handleSlotSiteId;
        }
        return key;
    }

    private static int getNoReqCount(String key) {
        Integer count = noReqCounts.get(key);
        if (count == null) {
            return 0;
        }
        return count;
    }

    /**
     * True only for bidding under the GDT_FAIL_CODE cp when the BD_FAIL_PREFIX counter written by
     * recordGdtUnderPrice has reached gdtUnderPriceTimes.
     */
    private static boolean isGdtUnderPrice (
            AdContentItem adContentItem, 
            String sureKey,
            int gdtUnderPriceTimes
    ) {
        return isGdtBidding(adContentItem.content.cp, adContentItem.isDynamicLevelValid())
                && gdtUnderPriceTimes > 0
                && getFailCount(getBdFailKey(sureKey)) >= gdtUnderPriceTimes;
    }
    
    /**
     * Compares the counter for key plus the cp's error code against csjErrorReqTimes; cp values
     * other than the two handled return false.
     */
    private static boolean isErrorReqTimesReached(
            AdContentItem adContentItem,
            String key,
            int csjErrorReqTimes
    ) {
        if (csjErrorReqTimes <= 0) {
            return false;
        }
        if ("toutiao".equals(adContentItem.content.cp)) {
            return getFailCount(getFailKey(key, TOUTIAO_FAIL_CODE)) >= csjErrorReqTimes;
        }
        if ("guangdiantong".equals(adContentItem.content.cp)) {
            return getFailCount(getFailKey(key, GDT_FAIL_CODE)) >= csjErrorReqTimes;
        }
        return false;
    }

    /**
     * effectiveTime must contain a '-' separating start and end, or split[1] throws. The formatted
     * current time is compared to both ends as strings, so both ends are inclusive and must use
     * the same text format as millis2String output.
     */
    public static boolean isInTimeRange(String effectiveTime) {
        String[] split = effectiveTime.split("-");
        String curTime = Util.Time.millis2String(System.currentTimeMillis(), "");
        return curTime.compareTo(split[0]) >= 0 && curTime.compareTo(split[1]) <= 0;
    }

    /**
     * Bidding counterpart of isNoReqIntervalNotReached: true while the BD_FAIL_PREFIX entry in
     * noReqCounts is still below gdtFusingAgainTimes.
     */
    private static boolean isGdtFusingAgain (
            AdContentItem adContentItem,
            String sureKey,
            int gdtFusingAgainTimes
    ) {
        return isGdtBidding(adContentItem.content.cp, adContentItem.isDynamicLevelValid())
                && gdtFusingAgainTimes > 0
                && getNoReqCount(getBdFailKey(sureKey)) < gdtFusingAgainTimes;
    }

    /**
     * Reads noReqCounts, the count of calls already blocked since the threshold was reached, not
     * the failure count.
     */
    private static boolean isNoReqIntervalNotReached(String key, int noReqInterval) {
        if (noReqInterval <= 0) {
            return false;
        }
        return getNoReqCount(key) < noReqInterval;
    }

    /**
     * NoReqAgainStore.getLastRequest is compared in seconds. For example, with noReqAgainTime 60
     * and reqIntervalTime 10, requests stay blocked until 70 seconds after the last recorded
     * threshold hit.
     */
    private static boolean isNoReqAgainTimeNotReached(AdConfig adConfig, int noReqAgainTime, int reqIntervalTime) {
        if (noReqAgainTime <= 0) {
            return false;
        }
        String logS = "";
        logS += (System.currentTimeMillis() / 1000);
        logS += "" + NoReqAgainStore.getLastRequest(adConfig);
        logS += "" + (System.currentTimeMillis() / 1000 - NoReqAgainStore.getLastRequest(adConfig));
        logS += " 配置无返回再次请求时间: " + noReqAgainTime;
        logS += " 配置间隔时间: " + reqIntervalTime;
        return System.currentTimeMillis() / 1000 - NoReqAgainStore.getLastRequest(adConfig) < (noReqAgainTime + reqIntervalTime);
    }

    /**
     * Reads the general failure counter under the plain placement key, which only recordAdFail
     * increments.
     */
    private static boolean isNoReqTimesReached(String key, int noReqTimes) {
        if (noReqTimes <= 0) {
            return false;
        }
        return getFailCount(key) >= noReqTimes;
    }

    /**
     * 判断当前时间是否在配置的时间范围内，未配置时视为在范围内
     */
    public static boolean isEffective(AdConfig adConfig, int handleSlotSiteId) {
        // For slot 665 with no speedRep the string stays empty, so the rules count as in effect;
        // otherwise a non-empty value limits them to the range checked by isInTimeRange.
        String effectiveTime = "";
        if (handleSlotSiteId == 665) {
            if (adConfig.speedRep != null) {
                effectiveTime = adConfig.speedRep.noEffectTime;
            }
        } else {
            effectiveTime = adConfig.noEffectTime;
        }
        if (TextUtils.isEmpty(effectiveTime)) {
            return true;
        }
        return !TextUtils.isEmpty(effectiveTime) && isInTimeRange(effectiveTime);
    }

    private static boolean isGdtBidding(String cp, boolean isDynamicLevelValid) {
        return "guangdiantong".equals(cp) && isDynamicLevelValid;
    }

    /**
     * Counts bidding under-price results in errorCounts under the BD_FAIL_PREFIX key. It does this
     * only within the effective window, only for bidding under the GDT_FAIL_CODE cp, and only when
     * gdtUnderPriceTimes is configured, taken from speedRep for slot 665.
     */
    private static void recordGdtUnderPrice(AdContentItem adContentItem, int handleSlotSiteId) {
        if (!isEffective(adContentItem.content, handleSlotSiteId)) {
            return;
        }
        if (!isGdtBidding(adContentItem.content.cp, adContentItem.isDynamicLevelValid())) {
            return;
        }
        if (handleSlotSiteId == 665) {
            if (adContentItem.content.speedRep == null || adContentItem.content.speedRep.gdtUnderPriceTimes <= 0) {
                return;
            }
        } else {
            if (adContentItem.content.gdtUnderPriceTimes <= 0) {
                return;
            }
        }
        String key = getAdKey(adContentItem.content, handleSlotSiteId);
        String sureKey = getBdFailKey(key);
        int count = getFailCount(sureKey);
        errorCounts.put(sureKey, ++count);
        // The threshold passed here is the one on the ad config itself, not the speedRep value
        // checked above.
        if (isGdtUnderPrice(adContentItem, key, adContentItem.content.gdtUnderPriceTimes)) {
            NoReqAgainStore.recordRequest(adContentItem.content);
        }
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String logS = "";
            logS += adContentItem.content.cp + " placeId: " + adContentItem.content.placeId;
            logS += adContentItem.content.priority + "";
            logS += adContentItem.content.priority;
            logS += adContentItem.isDynamicLevelValid();
            logS += count;
            logS += adContentItem.content.noReqTimes;
            logS += adContentItem.content.noReqInterval;
        }
    }

    public static void recordNativeGdtUnderPrice(AdSession nativeAd, int handleSlotSiteId) {
        AdContentItem content = nativeAd.getAdObject().getAdSlot().adContentItem;
        recordGdtUnderPrice(content, handleSlotSiteId);
    }

    /**
     * Zeroes the under-price counter after a bidding result that should not count. The bidding
     * check here uses the ad object's cp and isBidding rather than the content item's values.
     */
    public static void resetNativeGdtUnderPrice(AdSession nativeAd, int handleSlotSiteId) {
        if (!isEffective(nativeAd.getAdObject().getAdSlot().adContentItem.content, handleSlotSiteId)) {
            return;
        }
        if (!isGdtBidding(nativeAd.getAdObject().getCp(), nativeAd.getAdObject().isBidding())) {
            return;
        }
        AdContentItem content = nativeAd.getAdObject().getAdSlot().adContentItem;
        String key = getAdKey(content.content, handleSlotSiteId);
        String sureKey = getBdFailKey(key);
        errorCounts.put(sureKey, 0);
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String logS = "";
            logS += content.content.cp + " placeId: " + content.content.placeId;
            logS += content.content.priority + "";
            logS += content.content.priority;
            logS += nativeAd.getAdObject().isBidding();
        }
    }

    /**
     * Used by shouldFilterRequest when a hold-back ends; non-bidding items are left untouched
     * because they never write this key.
     */
    private static void resetBdFailCount(AdContentItem adContentItem, String key) {
        if (!isGdtBidding(adContentItem.content.cp, adContentItem.isDynamicLevelValid())) {
            return;
        }
        String sureKey = getBdFailKey(key);
        errorCounts.put(sureKey, 0);
    }
    
    /**
     * Clears only the code-specific counter for the item's cp; key must be the plain placement key
     * without a code appended.
     */
    public static void resetFailCount(AdContentItem adContentItem, String key, int handleSlotSiteId) {
        if (!isEffective(adContentItem.content, handleSlotSiteId)) {
            return;
        }
        if ("toutiao".equals(adContentItem.content.cp)) {
            key = getFailKey(key, TOUTIAO_FAIL_CODE);
            errorCounts.put(key, 0);
        } else if ("guangdiantong".equals(adContentItem.content.cp)) {
            key = getFailKey(key, GDT_FAIL_CODE);
            errorCounts.put(key, 0);
        }
    }

    /**
     * Clears both the code-specific counter and the general counter of one placement, but not the
     * BD_FAIL_PREFIX or noReqCounts entries.
     */
    public static void resetAdFailCount(AdContentItem adContentItem, int handleSlotSiteId) {
        if (!isEffective(adContentItem.content, handleSlotSiteId)) {
            return;
        }
        String key = getAdKey(adContentItem.content, handleSlotSiteId);
        resetFailCount(adContentItem, key, handleSlotSiteId);
        errorCounts.put(key, 0);
        
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String logS = "";
            logS += adContentItem.content.cp + " placeId: " + adContentItem.content.placeId;
            logS += adContentItem.content.priority + "";
            logS += adContentItem.content.priority;
            logS += adContentItem.isDynamicLevelValid();
        }
    }
    
    /**
     * Writes 0 rather than removing the entry; getNoReqCount treats both the same.
     */
    private static void resetNoReqCount(String key) {
        noReqCounts.put(key, 0);
    }
}
