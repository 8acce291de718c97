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

/**
 * Static helpers that filter, combine and tag banner ads. Each takes the BannerAdSupport it works
 * for as its first argument and only works through it.
 */
public final class BannerAdAssembler {

    /**
     * Drops reserved items that are not immediate, and items that do not support multi-combine.
     * Every other item gets a 1-based index in list order, even if the ecpm floor drops it later.
     * bannerIndex counts only items with sortEcpm at or below siteConfig.ecpm. Example: floor 10
     * and sortEcpm 5, 20, 8 give index 1, 2, 3 and bannerIndex 1 and 2 on the first and third
     * items, and only those two are returned. With a floor of 0 or less all three are kept.
     */
    public static List filterBanners(BannerAdSupport bannerAdSupport, List list, SiteConfig siteConfig) {
        ArrayList arrayList = new ArrayList();
        int i = 1;
        int i2 = 1;
        for (AdItem adItem : (List<AdItem>) list) {
            if (adItem.hasReservedPosition() && !adItem.isUsed()) {
                if (AdManager.getInstance().getConfigManager().isDebug()) {
                    bannerAdSupport.logItem(adItem, "被预留了，但是不立即执行，过滤出去: ", BannerAdSupport.TAG10);
                }
            } else if (adItem.supportsVideo()) {
                adItem.getAdObject().getExtra().setIndex(i);
                i++;
                boolean z = adItem.getAdObject().getSortEcpm() <= siteConfig.ecpm;
                if (z) {
                    adItem.getAdObject().getExtra().setBannerIndex(i2);
                    i2++;
                }
                // With an ecpm floor set, only items at or below it are kept
                if (siteConfig.ecpm <= 0 || z) {
                    arrayList.add(adItem);
                }
            } else if (AdManager.getInstance().getConfigManager().isDebug()) {
                bannerAdSupport.logItem(adItem, "广告不支持多拼: ", BannerAdSupport.TAG10);
            }
        }
        return arrayList;
    }

    /**
     * Returns null if there is no config, if the retry count is not above readDuration * 60
     * (readDuration 2 needs more than 120), or if fewer ads are shown than exposureCount. It also
     * returns null if fewer than conformCount ads survive filterAds, or if no combination is
     * found. Otherwise it returns the combination's ads with group fields set.
     */
    public static List assembleBanners(BannerAdSupport bannerAdSupport, List list, SiteConfig siteConfig, AdContentGroup adContentGroup, int i, int i2) {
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
            bannerAdSupport.logList(list, "过滤前广告列表111", BannerAdSupport.TAG10);
            List filterAds = bannerAdSupport.filterAds(list, siteConfig);
            bannerAdSupport.logList(filterAds, "过滤后广告列表222", BannerAdSupport.TAG10);
            if (filterAds.size() < siteConfig.conformCount) {
                AdManager.getInstance().getConfigManager().isDebug();
                return null;
            }
            AdCombination selectGroupedAd = siteConfig.isExposureOn() ? bannerAdSupport.selectGroupedAd(filterAds) : bannerAdSupport.selectSingleAd(filterAds);
            if (selectGroupedAd == null) {
                AdManager.getInstance().getConfigManager().isDebug();
                return null;
            }
            ArrayList arrayList = new ArrayList(selectGroupedAd.getAds());
            int layout = selectGroupedAd.getLayout();
            int groupSize = selectGroupedAd.getGroupSize();
            String groupId = selectGroupedAd.getGroupId();
            boolean isFixed = selectGroupedAd.isFixed();
            String title = selectGroupedAd.getTitle();
            bannerAdSupport.logLayout(layout, BannerAdSupport.TAG10);
            // Relies on the combination holding at least two ads. Only the first two take part in
            // the refresh-time and preference steps.
            AdItem adItem = (AdItem) arrayList.get(0);
            AdItem adItem2 = (AdItem) arrayList.get(1);
            // Both ads of the group share the shorter refresh time
            int adRefreshTime = bannerAdSupport.getAdRefreshTime(adItem, adContentGroup, i);
            int adRefreshTime2 = bannerAdSupport.getAdRefreshTime(adItem2, adContentGroup, i);
            if (adRefreshTime < adRefreshTime2) {
                adItem.getAdObject().getExtra().refreshTime = adRefreshTime;
                adItem2.getAdObject().getExtra().refreshTime = adRefreshTime;
            } else {
                adItem.getAdObject().getExtra().refreshTime = adRefreshTime2;
                adItem2.getAdObject().getExtra().refreshTime = adRefreshTime2;
            }
            // For styles 12 and 14 at most one ad is flagged preferred. The flag goes on the
            // partner of an ad that supports preference without blocking it. If neither ad
            // supports preference, none is flagged.
            if (selectGroupedAd.getStyle() == 12 || selectGroupedAd.getStyle() == 14) {
                boolean firstSupports = adItem instanceof NativeAdItem ? ((NativeAdItem) adItem).supportsPreference() : false;
                boolean firstBlocks = adItem instanceof NativeAdItem ? ((NativeAdItem) adItem).blocksPreference() : false;
                boolean secondSupports = adItem2 instanceof NativeAdItem ? ((NativeAdItem) adItem2).supportsPreference() : false;
                boolean secondBlocks = adItem2 instanceof NativeAdItem ? ((NativeAdItem) adItem2).blocksPreference() : false;
                if (!firstBlocks && firstSupports) {
                    adItem2.getAdObject().getExtra().preferred = true;
                } else if (!secondBlocks && secondSupports) {
                    adItem.getAdObject().getExtra().preferred = true;
                } else if (firstSupports && secondSupports) {
                    if (adItem.getAdObject().getSortEcpm() < adItem2.getAdObject().getSortEcpm()) {
                        adItem.getAdObject().getExtra().preferred = true;
                    } else {
                        adItem2.getAdObject().getExtra().preferred = true;
                    }
                }
            }
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                AdItem adItem3 = (AdItem) arrayList.get(i3);
                if (adItem3 instanceof NativeAdItem) {
                    // Native ads ignore the combination layout and choose between 304 and 302
                    // based on the blocked-word check.
                    adItem3.setLayout(CommerceAdManager.containsBlockedWord((NativeAdItem) adItem3) ? 304 : 302);
                } else {
                    adItem3.setLayout(layout);
                }
                // childrenIndex is the 0-based position inside the combination. groupFlag is the
                // caller's value, copied unchanged to every ad.
                adItem3.setChildrenIndex(i3);
                adItem3.getAdObject().getExtra().groupId = groupId;
                adItem3.getAdObject().getExtra().groupFlag = i2;
                adItem3.getAdObject().getExtra().groupSize = groupSize;
                adItem3.getAdObject().getExtra().setFixed(isFixed);
                adItem3.getAdObject().getExtra().title = title;
                bannerAdSupport.logItem(adItem3, "BANNER多拼取到广告", BannerAdSupport.TAG10);
            }
            return arrayList;
        }
    }

    /**
     * Values below 5 count as unset. The order is i, then the group config, then i2, and i2 is
     * returned without a check. Example: i 3 with group config 8 gives 8. With group config 2, or
     * no group, it gives i2.
     */
    public static int pickRefreshTime(BannerAdSupport bannerAdSupport, int i, AdContentGroup adContentGroup, int i2) {
        int i3 = (i >= 5 || adContentGroup == null) ? i : adContentGroup.getFirstRefreshTime();
        return i3 >= 5 ? i3 : i2;
    }

    /**
     * Precedence: the custom time (only when the slot enables refresh and the custom time is
     * positive), then the ecpm-based time when bidding is ready, then the slot default, then the
     * group config, then i.
     */
    public static int getRefreshTime(BannerAdSupport bannerAdSupport, AdItem adItem, AdContentGroup adContentGroup, int i) {
        ad.data.AdItem adObject = adItem.getAdObject();
        if (adObject.getAdSlot().adContentItem.isRefreshable() && adObject.getExtra().customRefreshTime > 0) {
            return bannerAdSupport.resolveRefreshTime(adObject.getExtra().customRefreshTime, adContentGroup, i);
        }
        if (adObject.isBiddingReady()) {
            int refreshTime = adItem.getAdObject().getAdSlot().adContentItem.getRefreshTimeForPrice(adItem.getAdObject().getSortEcpm());
            if (refreshTime >= 5) {
                return refreshTime;
            }
            // Only a value of 0 or less falls back to the slot default. A value from 1 to 4 skips
            // it and goes to the group config. Example: 3 with group config 10 gives 10, and with
            // no group gives i.
            if (refreshTime <= 0) {
                refreshTime = adItem.getAdObject().getAdSlot().adContentItem.content.getTimeMinutes();
            }
            if (refreshTime < 5 && adContentGroup != null) {
                refreshTime = adContentGroup.getFirstRefreshTime();
            }
            return refreshTime < 5 ? i : refreshTime;
        }
        int i2 = adItem.getAdObject().getAdSlot().adContentItem.content.getTimeMinutes();
        if (i2 < 5 && adContentGroup != null) {
            i2 = adContentGroup.getFirstRefreshTime();
        }
        return i2 < 5 ? i : i2;
    }

    /**
     * Style 13 gets every item in list order. Styles 14, 11 and 12 are built from each start item
     * plus the items after it. The best complete one per style is kept through
     * pickBetterCombination, which receives the new candidate first.
     */
    public static AdCombination selectBestBanner(BannerAdSupport bannerAdSupport, List list) {
        AdCombination adCombinationImpl = new AdCombinationImpl(13);
        AdCombination adCombinationImpl2 = new AdCombinationImpl(14);
        AdCombination adCombinationImpl3 = new AdCombinationImpl(11);
        AdCombination adCombinationImpl4 = new AdCombinationImpl(12);
        int size = list.size();
        int i = 0;
        while (i < size) {
            AdItem adItem = (AdItem) list.get(i);
            adCombinationImpl.addItem(adItem);
            AdCombination adCombinationImpl5 = new AdCombinationImpl(14);
            adCombinationImpl5.addItem(adItem);
            AdCombination adCombinationImpl6 = new AdCombinationImpl(11);
            adCombinationImpl6.addItem(adItem);
            AdCombination adCombinationImpl7 = new AdCombinationImpl(12);
            adCombinationImpl7.addItem(adItem);
            int i2 = i + 1;
            int i3 = i2;
            while (true) {
                if (i3 >= size) {
                    break;
                }
                AdItem adItem2 = (AdItem) list.get(i3);
                adCombinationImpl5.addItem(adItem2);
                if (adCombinationImpl5.isComplete()) {
                    adCombinationImpl2 = bannerAdSupport.pickBetterCombination(adCombinationImpl5, adCombinationImpl2);
                }
                adCombinationImpl6.addItem(adItem2);
                if (adCombinationImpl6.isComplete()) {
                    adCombinationImpl3 = bannerAdSupport.pickBetterCombination(adCombinationImpl6, adCombinationImpl3);
                }
                adCombinationImpl7.addItem(adItem2);
                if (adCombinationImpl7.isComplete()) {
                    adCombinationImpl4 = bannerAdSupport.pickBetterCombination(adCombinationImpl7, adCombinationImpl4);
                }
                // Scanning from this start item stops once all three candidates are complete.
                if (adCombinationImpl5.isComplete() && adCombinationImpl6.isComplete() && adCombinationImpl7.isComplete()) {
                    break;
                }
                i3++;
            }
            // The start moves by one, so every item is tried as a start. This is up to n*n addItem
            // calls.
            i = i2;
        }
        bannerAdSupport.logCombination(adCombinationImpl, BannerAdSupport.TAG10);
        bannerAdSupport.logCombination(adCombinationImpl2, BannerAdSupport.TAG10);
        bannerAdSupport.logCombination(adCombinationImpl3, BannerAdSupport.TAG10);
        bannerAdSupport.logCombination(adCombinationImpl4, BannerAdSupport.TAG10);
        ArrayList arrayList = new ArrayList();
        bannerAdSupport.addCombination(arrayList, adCombinationImpl);
        bannerAdSupport.addCombination(arrayList, adCombinationImpl2);
        AdCombination adCombination;
        if (arrayList.size() > 0) {
            bannerAdSupport.sortCombinations(arrayList);
            adCombination = (AdCombination) arrayList.get(0);
        } else {
            adCombination = null;
        }
        if (adCombination != null) {
            return adCombination;
        }
        // Fall back to the 11 and 12 styles only when 13 and 14 gave nothing
        bannerAdSupport.addCombination(arrayList, adCombinationImpl3);
        bannerAdSupport.addCombination(arrayList, adCombinationImpl4);
        if (arrayList.size() > 0) {
            bannerAdSupport.sortCombinations(arrayList);
            return (AdCombination) arrayList.get(0);
        }
        return adCombination;
    }

    /**
     * Same scheme as selectBestBanner, using only styles 11 and 12, both unordered. Style 11 takes
     * the whole list, and style 12 is built per start item.
     */
    public static AdCombination selectFallbackBanner(BannerAdSupport bannerAdSupport, List list) {
        AdCombination adCombinationImpl = new AdCombinationImpl(11);
        adCombinationImpl.setOrdered(false);
        AdCombination adCombinationImpl2 = new AdCombinationImpl(12);
        int size = list.size();
        int i = 0;
        while (i < size) {
            AdItem adItem = (AdItem) list.get(i);
            adCombinationImpl.addItem(adItem);
            AdCombination adCombinationImpl3 = new AdCombinationImpl(12);
            adCombinationImpl3.setOrdered(false);
            adCombinationImpl3.addItem(adItem);
            int i2 = i + 1;
            for (int i3 = i2; i3 < size; i3++) {
                adCombinationImpl3.addItem((AdItem) list.get(i3));
                if (adCombinationImpl3.isComplete()) {
                    adCombinationImpl2 = bannerAdSupport.pickBetterCombination(adCombinationImpl3, adCombinationImpl2);
                }
                if (adCombinationImpl3.isComplete()) {
                    break;
                }
            }
            i = i2;
        }
        bannerAdSupport.logCombination(adCombinationImpl, BannerAdSupport.TAG10);
        bannerAdSupport.logCombination(adCombinationImpl2, BannerAdSupport.TAG10);
        ArrayList arrayList = new ArrayList();
        bannerAdSupport.addCombination(arrayList, adCombinationImpl);
        bannerAdSupport.addCombination(arrayList, adCombinationImpl2);
        if (arrayList.size() > 0) {
            bannerAdSupport.sortCombinations(arrayList);
            return (AdCombination) arrayList.get(0);
        }
        return null;
    }

    /**
     * list entries come before list2 entries. The result is the first element left after clearAds,
     * or null.
     */
    public static AdItem mergeBannerLists(BannerAdSupport bannerAdSupport, List list, List list2) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(list);
        arrayList.addAll(list2);
        bannerAdSupport.clearAds(arrayList);
        if (arrayList.size() > 0) {
            return (AdItem) arrayList.get(0);
        }
        return null;
    }

    /**
     * Ties go to adCombination2, which is dereferenced and so must be non-null too.
     */
    public static AdCombination pickLargerAd(@NonNull BannerAdSupport bannerAdSupport, @NonNull AdCombination adCombination, AdCombination adCombination2) {
        return adCombination.getEcpm() > adCombination2.getEcpm() ? adCombination : adCombination2;
    }
}
