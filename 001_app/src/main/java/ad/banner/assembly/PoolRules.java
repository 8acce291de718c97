/*
 * Static helpers that turn a PoolRule plus pool or content items into yes/no checks and a count.
 * Some methods call into the rule, while isHapReady and isCacheEnabled read the content item
 * directly.
 */
package ad.banner.assembly;

import java.util.List;

import app.ad.item.AdContentItem;
import ad.data.listener.view.AdItem;

/**
 * 应用与会话池启用相关的规则。
 */
public final class PoolRules {

    public static boolean isHapEligible(PoolRule rules, AdContentItem hap, int count) {
        // Both must hold: isHapActive passes and count is 1 or more.
        return rules.isHapActive(hap) && count >= 1;
    }

    public static boolean isHapReady(PoolRule rules, AdContentItem hap) {
        return hap.hasValidContent();
    }

    public static int countEligible(PoolRule rules, List items) {
        int count = 0;
        // A null list counts as zero.
        if (items != null) {
            for (AdItem entry : (List<AdItem>) items) {
                if (rules.isEligible(entry)) {
                    count++;
                }
            }
        }
        return count;
    }

    public static boolean isCacheEnabled(PoolRule rules, AdItem item) {
        if (item == null) {
            return false;
        }
        return item.getAdObject().getAdSlot().adContentItem.isFromPool();
    }

    public static boolean needsFill(PoolRule rules, AdItem item, List items) {
        // True when the item fails isEligible or countAvailable reports fewer than one, e.g. zero.
        return !rules.isEligible(item) || rules.countAvailable(items) < 1;
    }
}
