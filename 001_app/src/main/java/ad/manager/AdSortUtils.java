/*
 * Static sorting and filtering over ad session lists, all done in place. The pool argument is used
 * only by removeInvalid, which reports each ad it drops to the pool.
 */
package ad.manager;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ad.data.AdSession;

/*
 * 广告池的公共排序与筛选实现
 */
public final class AdSortUtils {
    public static void sortByPriority(AdSwitchManager pool, List<AdSession> ads) {
        // Puts higher priority first, and for equal priority the older timestamp first. For
        // example, priorities 5 and 3 put 5 first; two ads at priority 5 with times 100 and 200
        // put 100 first.
        Collections.sort(ads, (ad1, ad2) -> {
            int equals = ad2.getAdObject().getPriority() - ad1.getAdObject().getPriority();
            if (equals == 0) {
                equals = Long.compare(ad1.getAdObject().getTimestamp(), ad2.getAdObject().getTimestamp());
            }
            return equals;
        });
    }

    public static void sortByPriorityDesc(AdSwitchManager pool, List<AdSession> ads) {
        // Uses the same priority order, but ties put the newer timestamp first, for example 200
        // before 100.
        Collections.sort(ads, (ad1, ad2) -> {
            int equals = ad2.getAdObject().getPriority() - ad1.getAdObject().getPriority();
            if (equals == 0) {
                equals = Long.compare(ad2.getAdObject().getTimestamp(), ad1.getAdObject().getTimestamp());
            }
            return equals;
        });
    }

    /**
     * 移除无效广告
     */
    public static void removeInvalid(AdSwitchManager pool, List<? extends AdSession> optimalAd, AdSession ad) {
        // Removing through the iterator lets the list shrink during the walk, so the list must
        // support removal. Each invalid ad is reported to the pool, together with the passed ad,
        // before it is removed.
        Iterator<? extends AdSession> iterator = optimalAd.iterator();
        while (iterator.hasNext()) {
            AdSession extra = iterator.next();
            // 移除无效广告
            if (!extra.isValid()) {
                pool.onInvalidAd(extra, ad);
                iterator.remove();
            }
        }
    }

    /**
     * 取池内第一条有效广告
     */
    public static AdSession findFirstValid(AdSwitchManager pool, List ads) {
        AdSession ad = null;
        for (Object extra : ads) {
            AdSession candidate = (AdSession) extra;
            if (candidate.isValid()) {
                ad = candidate;
                break;
            }
        }
        // 如果未找到，则先取队列中的第一条
        if (ad == null && ads.size() > 0) {
            ad = (AdSession) ads.get(0);
        }
        return ad;
    }
}
