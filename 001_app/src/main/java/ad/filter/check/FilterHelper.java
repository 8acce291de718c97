/*
 * Runs a shortened filter chain for one ad config: the shared request-limit filter, then the
 * shared time-range filter from FilterRegistry. The first result with filter set ends the chain,
 * and its userConfig flag, inverted, is the answer; if neither filter decides, the ad passes.
 */
package ad.filter.check;

import ad.filter.rule.FilterResult;
import ad.store.AdKvStore;
import app.ad.item.AdContentItem;
import app.ad.util.AdUtils;

public final class FilterHelper {



     public static boolean shouldFilter(FilterRegistry check, AdContentItem adContentItem, int 
appearScenario) {
        // 按照优先级顺序执行过滤器链
        FilterResult result;

        result = FilterRegistry.requestLimitFilter.evaluate(adContentItem, appearScenario);
        if (result.filter) {
            return !result.userConfig;
        }

        result = FilterRegistry.timeRangeFilter.evaluate(adContentItem, appearScenario);
        if (result.filter) {
            return !result.userConfig;
        }

        String cacheKey = AdKvStore.buildAdContentKey(adContentItem.content);
        if (AdUtils.isSpecialOrigin(appearScenario)) {
            cacheKey += appearScenario;
        }
        int reqCount = AdKvStore.getValidCount( cacheKey);
        AdKvStore.saveValidCount( cacheKey, reqCount);

        return false;
    }
}
