/*
 * Interface whose constant fields hold one shared RequestLimitFilter and one TimeRangeFilter,
 * which FilterHelper calls statically; implementers supply isFiltered.
 */
package ad.filter.check;

import ad.filter.rule.RequestLimitFilter;
import ad.filter.rule.TimeRangeFilter;
import app.ad.item.AdContentItem;

public interface FilterRegistry {

    RequestLimitFilter requestLimitFilter = new RequestLimitFilter();
    TimeRangeFilter timeRangeFilter = new TimeRangeFilter();

    boolean isFiltered(AdContentItem ad, int appearScenario);
}
