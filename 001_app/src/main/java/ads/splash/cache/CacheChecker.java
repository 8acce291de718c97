/*
 * Decides whether an ad content item should be treated as cached by asking the two filters shared
 * on CacheGate, primary first. A filter that matches settles the answer: true when its userConfig
 * flag is false, false when it is true. Only when neither matches does the method touch AdKvStore,
 * then report false.
 */
package ads.splash.cache;

import app.ad.item.AdContentItem;
import ad.filter.rule.FilterResult;
import ad.store.AdKvStore;
import app.ad.util.AdUtils;

public final class CacheChecker {

    /**
     * 依次用两个过滤器判断，命中时按其结果返回；
     * 都未命中时回写该内容键的计数并返回 false
     */
    public static boolean isCached(CacheGate gate, AdContentItem content, int params) {
        FilterResult primary = CacheGate.primaryCache.evaluate(content, params);
        // A matching primary filter ends the check, so the secondary filter is never consulted.
        if (primary.filter) {
            return !primary.userConfig;
        }

        FilterResult secondary = CacheGate.secondaryCache.evaluate(content, params);
        if (secondary.filter) {
            return !secondary.userConfig;
        }

        String contentKey = AdKvStore.buildAdContentKey(content.content);
        // Special origins get their own key, e.g. base key "K" with params 5 becomes "K5".
        if (AdUtils.isSpecialOrigin(params)) {
            contentKey = contentKey + params;
        }
        // Reads the stored count and writes that same value back under the possibly suffixed key.
        int remainingMinutes = AdKvStore.getValidCount(contentKey);
        AdKvStore.saveValidCount(contentKey, remainingMinutes);

        return false;
    }
}
