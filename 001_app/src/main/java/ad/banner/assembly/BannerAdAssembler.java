/*
 * Builds a grouped banner from a list of ads through static helpers that call back into a
 * BannerAdSupport for filtering, selection, refresh times and logging. assembleBanners is the
 * entry path: it checks site gates, filters the ads, needs conformCount survivors, asks for a
 * grouped or single combination, then writes a shared refresh time, a preference mark, a layout
 * and group fields onto each ad of that combination. selectBestBanner and selectFallbackBanner
 * scan the list for combinations of fixed styles and rank them. The refresh-time helpers treat any
 * minute value below 5 as unset.
 */
package ad.banner.assembly;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.combine.template.combination.AdCombinationImpl;
import ad.sdk.combine.template.combination.api.AdCombination;
import ad.sdk.core.AdRuntime;
import app.ad.item.AdContentGroup;
import ad.sdk.core.base.model.feed.NativeAdItem;
import ad.data.listener.view.AdItem;
import ad.config.bean.SiteConfig;
import app.config.store.CommerceAdManager;
import ad.manager2.AdManager;

public final class BannerAdAssembler {

    /**
     * Drops items that hold a reserved position but are not used yet, and items that do not
     * support video, logging them only in debug mode. index counts every video item in order,
     * while bannerIndex counts only those at or below the floor. Example: floor 100 with ecpms 80,
     * 150, 90 gives index 1, 2, 3 and bannerIndex 1 and 2 to the 80 and 90 items, and keeps only
     * those two. With a floor of 0 or less every video item is kept.
     */
    public static List filterBanners(BannerAdSupport bannerAdSupport, List ads, SiteConfig siteConfig) {
        ArrayList kept = new ArrayList();
        int index = 1;
        int bannerIndex = 1;
        for (AdItem adItem : (List<AdItem>) ads) {
            if (adItem.hasReservedPosition() && !adItem.isUsed()) {
                if (AdManager.getInstance().getConfigManager().isDebug()) {
                    bannerAdSupport.logItem(adItem, "被预留了，但是不立即执行，过滤出去: ", BannerAdSupport.TAG10);
                }
            } else if (adItem.supportsVideo()) {
                adItem.getAdObject().getExtra().setIndex(index);
                index++;
                boolean belowFloor = adItem.getAdObject().getSortEcpm() <= siteConfig.ecpm;
                if (belowFloor) {
                    adItem.getAdObject().getExtra().setBannerIndex(bannerIndex);
                    bannerIndex++;
                }
                // With an ecpm floor set, only items at or below it are kept
                if (siteConfig.ecpm <= 0 || belowFloor) {
                    kept.add(adItem);
                }
            } else if (AdManager.getInstance().getConfigManager().isDebug()) {
                bannerAdSupport.logItem(adItem, "广告不支持多拼: ", BannerAdSupport.TAG10);
            }
        }
        return kept;
    }

    /**
     * Returns null on any failed gate: no site config, a retry count not above readDuration times
     * 60, fewer ads shown today than exposureCount, fewer filtered ads than conformCount, or no
     * combination. Otherwise it returns a new list of the combination's ads after writing the
     * group fields into each ad's extra.
     */
    public static List assembleBanners(BannerAdSupport bannerAdSupport, List ads, SiteConfig siteConfig, AdContentGroup adContentGroup, int refreshTime, int groupFlag) {
        if (siteConfig == null) {
            AdManager.getInstance().getConfigManager().isDebug();
            return null;
        } else if (AdRuntime.getRetryCount() <= siteConfig.readDuration * 60) {
            AdManager.getInstance().getConfigManager().isDebug();
            return null;
        } else if (AdShowCache.getInstance().getShownAdCount() < siteConfig.exposureCount) {
            AdManager.getInstance().getConfigManager().isDebug();
            return null;
        } else {
            bannerAdSupport.logList(ads, "过滤前广告列表111", BannerAdSupport.TAG10);
            List filtered = bannerAdSupport.filterAds(ads, siteConfig);
            bannerAdSupport.logList(filtered, "过滤后广告列表222", BannerAdSupport.TAG10);
            if (filtered.size() < siteConfig.conformCount) {
                AdManager.getInstance().getConfigManager().isDebug();
                return null;
            }
            // isExposureOn chooses grouped selection over single-ad selection; either one
            // returning null ends the call with null.
            AdCombination combination = siteConfig.isExposureOn() ? bannerAdSupport.selectGroupedAd(filtered) : bannerAdSupport.selectSingleAd(filtered);
            if (combination == null) {
                AdManager.getInstance().getConfigManager().isDebug();
                return null;
            }
            // A new list is built, so the returned list is separate from the list object the
            // combination returns.
            ArrayList groupAds = new ArrayList(combination.getAds());
            int layout = combination.getLayout();
            int groupSize = combination.getGroupSize();
            String groupId = combination.getGroupId();
            boolean isFixed = combination.isFixed();
            String title = combination.getTitle();
            bannerAdSupport.logLayout(layout, BannerAdSupport.TAG10);
            // Assumes the combination holds at least two ads; with fewer, get(1) throws
            // IndexOutOfBoundsException.
            AdItem firstAd = (AdItem) groupAds.get(0);
            AdItem secondAd = (AdItem) groupAds.get(1);
            // Both ads of the group share the shorter refresh time
            int firstRefreshTime = bannerAdSupport.getAdRefreshTime(firstAd, adContentGroup, refreshTime);
            int secondRefreshTime = bannerAdSupport.getAdRefreshTime(secondAd, adContentGroup, refreshTime);
            // Example: 10 and 6 minutes give 6 to both ads; on a tie either branch writes the same
            // value.
            if (firstRefreshTime < secondRefreshTime) {
                firstAd.getAdObject().getExtra().refreshTime = firstRefreshTime;
                secondAd.getAdObject().getExtra().refreshTime = firstRefreshTime;
            } else {
                firstAd.getAdObject().getExtra().refreshTime = secondRefreshTime;
                secondAd.getAdObject().getExtra().refreshTime = secondRefreshTime;
            }
            // For styles 12 and 14 at most one ad is marked preferred. In list order, the first ad
            // that supports the preference without blocking it makes its partner preferred. Only
            // when both support it and both block it does ecpm decide: the lower one is marked,
            // and a tie marks the second. Example: both blocking with ecpm 30 and 50 marks the
            // first.
            if (combination.getStyle() == 12 || combination.getStyle() == 14) {
                boolean firstSupports = firstAd instanceof NativeAdItem ? ((NativeAdItem) firstAd).supportsPreference() : false;
                boolean firstBlocks = firstAd instanceof NativeAdItem ? ((NativeAdItem) firstAd).blocksPreference() : false;
                boolean secondSupports = secondAd instanceof NativeAdItem ? ((NativeAdItem) secondAd).supportsPreference() : false;
                boolean secondBlocks = secondAd instanceof NativeAdItem ? ((NativeAdItem) secondAd).blocksPreference() : false;
                if (!firstBlocks && firstSupports) {
                    secondAd.getAdObject().getExtra().preferred = true;
                } else if (!secondBlocks && secondSupports) {
                    firstAd.getAdObject().getExtra().preferred = true;
                } else if (firstSupports && secondSupports) {
                    if (firstAd.getAdObject().getSortEcpm() < secondAd.getAdObject().getSortEcpm()) {
                        firstAd.getAdObject().getExtra().preferred = true;
                    } else {
                        secondAd.getAdObject().getExtra().preferred = true;
                    }
                }
            }
            for (int i = 0; i < groupAds.size(); i++) {
                AdItem ad = (AdItem) groupAds.get(i);
                // Native ads ignore the combination layout and get 304 or 302 depending on
                // CommerceAdManager.containsBlockedWord; every other ad gets the combination
                // layout.
                if (ad instanceof NativeAdItem) {
                    ad.setLayout(CommerceAdManager.containsBlockedWord((NativeAdItem) ad) ? 304 : 302);
                } else {
                    ad.setLayout(layout);
                }
                // Every ad receives the same group id, flag, size, fixed flag and title, and its
                // list position becomes its child index.
                ad.setChildrenIndex(i);
                ad.getAdObject().getExtra().groupId = groupId;
                ad.getAdObject().getExtra().groupFlag = groupFlag;
                ad.getAdObject().getExtra().groupSize = groupSize;
                ad.getAdObject().getExtra().setFixed(isFixed);
                ad.getAdObject().getExtra().title = title;
                bannerAdSupport.logItem(ad, "BANNER多拼取到广告", BannerAdSupport.TAG10);
            }
            return groupAds;
        }
    }

    /**
     * Values below 5 count as unset. The order is customTime, then the group config, then
     * defaultTime, and defaultTime is returned without a check. Example: customTime 3 with group
     * config 8 gives 8. With group config 2, or no group, it gives defaultTime.
     */
    public static int pickRefreshTime(BannerAdSupport bannerAdSupport, int customTime, AdContentGroup adContentGroup, int defaultTime) {
        int refreshTime = (customTime >= 5 || adContentGroup == null) ? customTime : adContentGroup.getFirstRefreshTime();
        return refreshTime >= 5 ? refreshTime : defaultTime;
    }

    /**
     * Precedence: the custom time (only when the slot enables refresh and the custom time is
     * positive), then the ecpm-based time when bidding is ready, then the slot default, then the
     * group config, then defaultTime.
     */
    public static int getRefreshTime(BannerAdSupport bannerAdSupport, AdItem adItem, AdContentGroup adContentGroup, int defaultTime) {
        ad.data.AdItem adObject = adItem.getAdObject();
        // The custom path needs both the slot's refresh switch and a positive custom value, and
        // whatever resolveRefreshTime returns is used without a further check.
        if (adObject.getAdSlot().adContentItem.isRefreshable() && adObject.getExtra().customRefreshTime > 0) {
            return bannerAdSupport.resolveRefreshTime(adObject.getExtra().customRefreshTime, adContentGroup, defaultTime);
        }
        if (adObject.isBiddingReady()) {
            // The price-based lookup uses the item's sortEcpm; a result of 5 or more is returned
            // at once.
            int refreshTime = adItem.getAdObject().getAdSlot().adContentItem.getRefreshTimeForPrice(adItem.getAdObject().getSortEcpm());
            if (refreshTime >= 5) {
                return refreshTime;
            }
            // Only a value of 0 or less falls back to the slot default. A value from 1 to 4 skips
            // it and goes to the group config. Example: 3 with group config 10 gives 10, and with
            // no group gives defaultTime.
            if (refreshTime <= 0) {
                refreshTime = adItem.getAdObject().getAdSlot().adContentItem.content.getTimeMinutes();
            }
            if (refreshTime < 5 && adContentGroup != null) {
                refreshTime = adContentGroup.getFirstRefreshTime();
            }
            return refreshTime < 5 ? defaultTime : refreshTime;
        }
        // Without bidding the order is slot default, then group config, then defaultTime. Example:
        // slot default 0 with group config 7 gives 7.
        int refreshTime = adItem.getAdObject().getAdSlot().adContentItem.content.getTimeMinutes();
        if (refreshTime < 5 && adContentGroup != null) {
            refreshTime = adContentGroup.getFirstRefreshTime();
        }
        return refreshTime < 5 ? defaultTime : refreshTime;
    }

    /**
     * Each start position seeds fresh 14, 11 and 12 candidates and feeds them the following ads in
     * order, stopping when all three report complete or the list ends. Each time a candidate
     * reports complete it competes with the running best of its style through
     * pickBetterCombination. style13 instead collects every ad in the list. The scan can take time
     * quadratic in the list size.
     */
    public static AdCombination selectBestBanner(BannerAdSupport bannerAdSupport, List ads) {
        AdCombination style13 = new AdCombinationImpl(13);
        AdCombination best14 = new AdCombinationImpl(14);
        AdCombination best11 = new AdCombinationImpl(11);
        AdCombination best12 = new AdCombinationImpl(12);
        int size = ads.size();
        int start = 0;
        while (start < size) {
            AdItem startAd = (AdItem) ads.get(start);
            style13.addItem(startAd);
            AdCombination candidate14 = new AdCombinationImpl(14);
            candidate14.addItem(startAd);
            AdCombination candidate11 = new AdCombinationImpl(11);
            candidate11.addItem(startAd);
            AdCombination candidate12 = new AdCombinationImpl(12);
            candidate12.addItem(startAd);
            int next = start + 1;
            int index = next;
            while (true) {
                if (index >= size) {
                    break;
                }
                AdItem ad = (AdItem) ads.get(index);
                candidate14.addItem(ad);
                if (candidate14.isComplete()) {
                    best14 = bannerAdSupport.pickBetterCombination(candidate14, best14);
                }
                candidate11.addItem(ad);
                if (candidate11.isComplete()) {
                    best11 = bannerAdSupport.pickBetterCombination(candidate11, best11);
                }
                candidate12.addItem(ad);
                if (candidate12.isComplete()) {
                    best12 = bannerAdSupport.pickBetterCombination(candidate12, best12);
                }
                if (candidate14.isComplete() && candidate11.isComplete() && candidate12.isComplete()) {
                    break;
                }
                index++;
            }
            start = next;
        }
        bannerAdSupport.logCombination(style13, BannerAdSupport.TAG10);
        bannerAdSupport.logCombination(best14, BannerAdSupport.TAG10);
        bannerAdSupport.logCombination(best11, BannerAdSupport.TAG10);
        bannerAdSupport.logCombination(best12, BannerAdSupport.TAG10);
        // The first ranking holds only the 13 and 14 results, and the code takes index 0 after
        // sortCombinations as the winner.
        ArrayList combinations = new ArrayList();
        bannerAdSupport.addCombination(combinations, style13);
        bannerAdSupport.addCombination(combinations, best14);
        AdCombination best;
        if (combinations.size() > 0) {
            bannerAdSupport.sortCombinations(combinations);
            best = (AdCombination) combinations.get(0);
        } else {
            best = null;
        }
        if (best != null) {
            return best;
        }
        // Fall back to the 11 and 12 styles only when 13 and 14 gave nothing
        bannerAdSupport.addCombination(combinations, best11);
        bannerAdSupport.addCombination(combinations, best12);
        if (combinations.size() > 0) {
            bannerAdSupport.sortCombinations(combinations);
            return (AdCombination) combinations.get(0);
        }
        return best;
    }

    /**
     * Same scan pattern as selectBestBanner with unordered combinations: style11 collects every
     * ad, and each start position builds one 12 candidate. Returns the entry at index 0 after
     * sorting, or null when addCombination added neither.
     */
    public static AdCombination selectFallbackBanner(BannerAdSupport bannerAdSupport, List ads) {
        AdCombination style11 = new AdCombinationImpl(11);
        style11.setOrdered(false);
        AdCombination best12 = new AdCombinationImpl(12);
        int size = ads.size();
        int start = 0;
        while (start < size) {
            AdItem startAd = (AdItem) ads.get(start);
            style11.addItem(startAd);
            AdCombination candidate12 = new AdCombinationImpl(12);
            candidate12.setOrdered(false);
            candidate12.addItem(startAd);
            int next = start + 1;
            for (int index = next; index < size; index++) {
                candidate12.addItem((AdItem) ads.get(index));
                // A completed candidate is offered once and the inner loop then stops, so each
                // start position yields at most one 12 candidate.
                if (candidate12.isComplete()) {
                    best12 = bannerAdSupport.pickBetterCombination(candidate12, best12);
                }
                if (candidate12.isComplete()) {
                    break;
                }
            }
            start = next;
        }
        bannerAdSupport.logCombination(style11, BannerAdSupport.TAG10);
        bannerAdSupport.logCombination(best12, BannerAdSupport.TAG10);
        ArrayList combinations = new ArrayList();
        bannerAdSupport.addCombination(combinations, style11);
        bannerAdSupport.addCombination(combinations, best12);
        if (combinations.size() > 0) {
            bannerAdSupport.sortCombinations(combinations);
            return (AdCombination) combinations.get(0);
        }
        return null;
    }

    /**
     * bannerList entries come before templateList entries. The result is the first element left
     * after clearAds, or null.
     */
    public static AdItem mergeBannerLists(BannerAdSupport bannerAdSupport, List bannerList, List templateList) {
        ArrayList merged = new ArrayList();
        merged.addAll(bannerList);
        merged.addAll(templateList);
        bannerAdSupport.clearAds(merged);
        if (merged.size() > 0) {
            return (AdItem) merged.get(0);
        }
        return null;
    }

    /**
     * Ties go to best, which is dereferenced and so must be non-null too.
     */
    public static AdCombination pickLargerAd(@NonNull BannerAdSupport bannerAdSupport, @NonNull AdCombination candidate, AdCombination best) {
        return candidate.getEcpm() > best.getEcpm() ? candidate : best;
    }
}
