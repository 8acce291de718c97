/*
 * Declares the checks a pool rule supplies: item eligibility, an available count, whether an item
 * fits a list, and isHapAllowed and isHapActive.
 */
package ad.banner.assembly;

import java.util.List;

import app.ad.item.AdContentItem;
import ad.data.listener.view.AdItem;

/**
 * 广告池控制规则。
 */
public interface PoolRule {

    boolean isEligible(AdItem entry);

    int countAvailable(List<AdItem> entries);

    boolean canAddTo(AdItem entry, List<AdItem> entries);

    boolean isHapAllowed(AdContentItem item, int count);

    boolean isHapActive(AdContentItem item);
}
