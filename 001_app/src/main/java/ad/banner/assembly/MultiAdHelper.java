/*
 * Picks several interstitial ads and arranges them into one multi-ad group, then stamps group
 * details onto each chosen ad. buildScreenMultiAds gates on site config, read time and the count
 * of registered groups. It then has the host fill a flat list and buckets keyed by group key,
 * picks a group builder from list size and config switches, and writes layout, child index and
 * group fields onto every ad of the result. The other methods take the host as a parameter and
 * cover classifying, grouping and sorting on their own; no static state is kept here.
 */
package ad.banner.assembly;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import ad.ReadTimeTracker;
import ad.config.bean.SiteConfig;
import ad.data.listener.view.AdItem;
import ad.data.model.NativeAd2;
import ad.fullscreen3.FullScreenAdChooser;
import ad.fullscreen3.FullScreenStrategy;
import ad.manager2.AdManager;
import ad.multi.FourAdGroup;
import ad.multi.SixAdGroup;
import ad.multi.ThreeAdGroup;
import ad.multi.TwoAdGroup;
import ad.multi.combination.AdCombination;
import app.config.store.ConfigHolder;

/**
 * 插屏多拼的静态工具方法，宿主对象通过 {@link MultiAdHost} 传入。
 */
public final class MultiAdHelper {

    // region 工具方法

    public static AdItem createGroupFromAds(@NonNull MultiAdHost host, List<AdItem> ads) {
        // Structural changes made by clearAds touch only this copy, so the caller's list keeps its
        // contents.
        List<AdItem> copy = new ArrayList<>(ads);
        host.clearAds(copy);
        return FullScreenAdChooser.selectMultiFullScreenAd(copy);
    }

    // endregion

    // region 构建流程

    public static List<AdItem> buildScreenMultiAds(MultiAdHost host, List<AdItem> ads, SiteConfig adSiteConfig, AdItem fromAd,
                                             int siteId) {
        AdItem chosen = null;
        // A missing site config ends the build before any other check, so no ads are grouped.
        if (adSiteConfig == null) {
            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            }

            return null;
        }

        // fromAd is passed on only when it supports multi grouping; a null fromAd stays null
        // either way.
        if (fromAd != null && !fromAd.supportsVideo()) {
            chosen = null;
        } else {
            chosen = fromAd;
        }

        boolean debugEnabled = AdManager.getInstance().getConfigManager().isDebugEnabled();
        if (debugEnabled) {
            String infoText = "插屏多拼配置，阅读时长: " + adSiteConfig.readDuration
                    + " 广告池满足广告数量: " + adSiteConfig.conformCount + " 曝光间隔数: " + adSiteConfig.exposureCount
                    + " 是否支持4/6拼配置值: " + adSiteConfig.fsSwitch
                    + " 是否支持4/6拼: " + (adSiteConfig.fsSwitch == 1)
                    + " 插屏区分是否广告源配置值: " + adSiteConfig.isExposure
                    + " 插屏区分是否广告源: " + (adSiteConfig.isExposure == 1)
                    + " 多拼广告组Ecpm: " + adSiteConfig.ecpm;
        }

        // 阅读时长按分钟配置，比较时换算为秒
        if (ReadTimeTracker.getReadSeconds() <= (adSiteConfig.readDuration * 60)) {
            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                String infoText = "阅读时间不满足，当前阅读时间: " + ReadTimeTracker.getReadSeconds();
            }

            // With readDuration 2 the threshold is 120 seconds, and a read time of exactly 120
            // seconds still returns null because the check uses <=.
            return null;
        }

        int groupCount = AdShowCache.getInstance().getRegisteredGroupCount();
        // For example, exposureCount 3 with 2 registered groups returns null, while 3 or more
        // groups go on.
        if (groupCount < adSiteConfig.exposureCount) {
            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                String infoText = "非第一次，曝光广告数量间隔不满足，曝光广告数量: " + groupCount + " 配置曝光数量: " + adSiteConfig.exposureCount;
            }

            return null;
        }

        host.logAds(ads, "过滤前广告列表111", "ReadScreenMultiAd");
        List<AdItem> filtered = new ArrayList<>();
        // LinkedHashMap keeps keys in first-insertion order, so bucket order follows the order in
        // which ads were collected.
        LinkedHashMap<String, List<AdItem>> buckets = new LinkedHashMap<>();

        // collectAds fills the two empty collections; everything below reads only filtered and
        // buckets, not the raw ads list.
        host.collectAds(ads, filtered, buckets, chosen, adSiteConfig);

        host.logAds(filtered, "过滤后广告列表222", "ReadScreenMultiAd");
        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String infoText = "广告数量(除去20:3的广告): " + filtered.size()
                    + " 配置数量: " + adSiteConfig.conformCount
                    + " 服务器配置是否能展示4、6拼: " + adSiteConfig.isFsSwitchOn();
        }

        AdCombination group = null;
        // Both limits must hold: conformCount 3 with 2 filtered ads returns null, and conformCount
        // 0 still needs at least 2 ads.
        if (filtered.size() >= adSiteConfig.conformCount && filtered.size() >= 2) {
            // Four or more ads with the 4/6 switch on use the six-ad builder; otherwise the
            // exposure switch picks the bucket-based builder over the default one.
            if (filtered.size() >= 4 && adSiteConfig.isFsSwitchOn()) {
                group = host.createSixGroup(filtered);
            } else if (adSiteConfig.isExposureOn()) {
                group = host.createGroupByPosition(buckets);
            } else {
                group = host.createDefaultGroup(filtered);
            }
        } else {
            return null;
        }

        if (group == null) {
            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            }

            return null;
        }

        // Later flag setting, reordering and the stamping loop all work on this copied list, which
        // is also what gets returned.
        List<AdItem> groupAds = new ArrayList<>(group.getAds());
        int layoutId = group.getLayout();
        int adPosition = group.getPosition();
        boolean valid = group.isValid();
        boolean isVideo = false;
        if (group.getLeadAd() != null && group.getLeadAd().isVectorAd()) {
            isVideo = true;
        }

        int rawCount = group.getCount();
        String groupId = group.getGroupId();
        boolean isGroup = group.isGroupFlag();
        String tagName = group.getTag();
        // An invalid group is rescued only when slideLimit is nonzero, the raw count reaches it
        // and full screen is enabled; with slideLimit 3 and a count of 4 a pinned extra ad is
        // sought, and its vector flag replaces isVideo.
        if (!valid) {
            int slideLimit = FullScreenStrategy.getInstance().getSlideLimit();
            if (slideLimit != 0 && rawCount >= slideLimit && FullScreenAdChooser.isFullScreenEnabled()) {
                AdItem ad = host.pickExtraAd(groupAds);
                if (ad != null) {
                    ad.getAdObject().getExtra().setPinned(true);
                    isVideo = ad.isVectorAd();
                    valid = true;
                }
            }
        }

        if (valid) {
            // Only the first ad is read, so a valid group is expected to hold at least one ad.
            AdItem first = groupAds.get(0);
            // When the lead ad is a reserved native template, group flags are not applied and the
            // layout is left as the group gave it.
            boolean reservedTemplate = first.hasReservedPosition() && first.isNativeTemplate();

            if (!reservedTemplate) {
                // vectorNeeded is handed to applyGroupFlags as its fourVideo argument.
                boolean vectorNeeded = layoutId == 406;
                host.applyGroupFlags(groupAds, vectorNeeded, isVideo);
                // 406 布局下没有视频广告时改用 419 布局
                if (vectorNeeded && !isVideo) {
                    layoutId = 419;
                }
            }
        } else {
            // Invalid groups are reordered only for layout 406 with combine type 1 and a combine
            // count of 2; other invalid groups keep their order.
            if (layoutId == 406 && group.getCombineType() == 1 && group.getCombineCount() == 2) {
                host.reorderAds(groupAds);
            }
        }

        host.logLayout(layoutId, "ReadScreenMultiAd");
        // Child index follows the final order of groupAds, so this must run after any reordering
        // above. Every ad gets the same group id, slot, position, flag and tag.
        for (int index = 0; index < groupAds.size(); index++) {
            AdItem ad = groupAds.get(index);
            ad.setLayout(layoutId);
            ad.setChildrenIndex(index);
            ad.getAdObject().getExtra().groupId = groupId;
            // The slot is the siteId argument, not a value from the site config.
            ad.getAdObject().getExtra().slot = siteId;
            ad.getAdObject().getExtra().groupPosition = adPosition;
            ad.getAdObject().getExtra().setGroupFlag(isGroup);
            ad.getAdObject().getExtra().groupTag = tagName;

            host.logAd(ad, "插屏多拼取到广告", "ReadScreenMultiAd");
        }

        return groupAds;
    }

    /**
     * Eligible ads are appended to eligible and bucketed by group key. Neither collection is cleared
     * first.
     */
    public static void classifyAds(MultiAdHost host, List<AdItem> ads, List<AdItem> eligible, LinkedHashMap<String, List<AdItem>> buckets, AdItem fromAd, SiteConfig siteConfig) {
        // A reserved fromAd already in use is put first in eligible and in its bucket, but only
        // while full screen is enabled.
        boolean fstReserved = false;
        if (fromAd != null && fromAd.hasReservedPosition() && fromAd.isUsed()) {
            fstReserved = true;
            if (FullScreenAdChooser.isFullScreenEnabled()) {
                if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                    String infoText = "全屏广告，排序价格: " + fromAd.getAdObject().getPrice() + " 请求Id: " + fromAd.getAdObject().getRequestId();
                }

                String sourceKey = fromAd.getAdObject().getGroupKey();
                eligible.add(fromAd);
                List<AdItem> groupAds = buckets.get(sourceKey);
                if (groupAds == null) {
                    groupAds = new ArrayList<>();
                    buckets.put(sourceKey, groupAds);
                }

                groupAds.add(fromAd);
            }
        }

        // posIndex numbers every ad that passes the three filters below, while ecpmIndex numbers
        // only those priced at or under the ecpm cap.
        int posIndex = 1;
        int ecpmIndex = 1;
        for (AdItem item : ads) {
            // In this mode, a NativeAd2 that shakes and is not controllable is dropped.
            if (ConfigHolder.isMode() && item instanceof NativeAd2) {
                NativeAd2 nativeAd = (NativeAd2) item;
                if (!nativeAd.isControllable() && nativeAd.isShake()) {
                    if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                        host.logAd(item, "当前广告是不可控摇一摇: ", "ReadScreenMultiAd");
                    }

                    continue;
                }
            }

            // Ads reserved for later use are dropped until they are marked used.
            if (item.hasReservedPosition() && !item.isUsed()) {
                if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                    host.logAd(item, "被预留了，但是不立即执行，过滤出去: ", "ReadScreenMultiAd");
                }

                continue;
            }

            if (!item.supportsVideo()) {
                if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                    host.logAd(item, "广告不支持多拼: ", "ReadScreenMultiAd");
                }

                continue;
            }

            item.getAdObject().getExtra().setIndex(posIndex++);
            boolean withinCap = item.getAdObject().getPrice() <= siteConfig.ecpm;
            if (withinCap) {
                item.getAdObject().getExtra().setEcpmIndex(ecpmIndex++);
            }

            // The cap only excludes ads when ecpm is above 0; with ecpm 50 and prices 80 then 40,
            // the first gets index 1 and is skipped, and the second gets index 2 and ecpm index 1.
            if (siteConfig.ecpm > 0 && !withinCap) {
                continue;
            }
            // While fstReserved is set, fromAd never enters through this loop, so it is in
            // eligible only if the block above added it.
            if (fstReserved && item == fromAd) {
                continue;
            }
            String key = item.getAdObject().getGroupKey();
            eligible.add(item);
            List<AdItem> groupAds = buckets.get(key);
            if (groupAds == null) {
                groupAds = new ArrayList<>();
                buckets.put(key, groupAds);
            }

            groupAds.add(item);
        }
    }

    /**
     * Takes the first six ads in list order when there are at least six, otherwise the first four,
     * so at least four ads are required or ads.get fails.
     */
    public static AdCombination createBaseGroup(@NonNull MultiAdHost host, List<AdItem> ads) {
        AdCombination bestGroup;
        if (ads.size() >= 6) {
            bestGroup = new SixAdGroup(9);
        } else {
            bestGroup = new FourAdGroup(9);
        }

        bestGroup.setOrdered(false);
        int target = ads.size() >= 6 ? 6 : 4;
        for (int i = 0; i < target; i++) {
            bestGroup.addAd(ads.get(i));
        }

        return bestGroup;
    }

    /**
     * Candidates depend on the bucket count: three or more keys give the first ad of each of the
     * first three buckets; two keys give up to two three-ad candidates, else one two-ad group; one
     * key gives three or two ads from that bucket. Every bucket is read with get(0), so buckets
     * must not be empty. For sizes 2 and 1 only the first-bucket-doubled candidate is built.
     */
    public static AdCombination createGroupFromMap(@NonNull MultiAdHost host, LinkedHashMap<String, List<AdItem>> buckets) {
        List<AdCombination> groupList = new ArrayList<>();
        String[] keys = buckets.keySet().toArray(new String[0]);
        if (keys.length >= 3) {
            AdCombination three = new ThreeAdGroup(8);
            three.addAd(buckets.get(keys[0]).get(0));
            three.addAd(buckets.get(keys[1]).get(0));
            three.addAd(buckets.get(keys[2]).get(0));
            groupList.add(three);
        } else {
            if (keys.length == 2) {
                List<AdItem> firstBucket = buckets.get(keys[0]);
                List<AdItem> secondBucket = buckets.get(keys[1]);
                if (secondBucket.size() >= 2) {
                    AdCombination three = new ThreeAdGroup(7);
                    three.addAd(firstBucket.get(0));
                    three.addAd(secondBucket.get(0));
                    three.addAd(secondBucket.get(1));
                    groupList.add(three);
                }

                if (firstBucket.size() >= 2) {
                    AdCombination three = new ThreeAdGroup(6);
                    three.addAd(firstBucket.get(0));
                    three.addAd(firstBucket.get(1));
                    three.addAd(secondBucket.get(0));
                    groupList.add(three);
                }

                if (groupList.size() <= 0) {
                    AdItem a = firstBucket.get(0);
                    AdItem b = secondBucket.get(0);
                    // The two-ad type depends only on whether either ad is a vector ad.
                    int type = !a.isVectorAd() && !b.isVectorAd() ? 4 : 5;
                    AdCombination two = new TwoAdGroup(type);
                    two.addAd(a);
                    two.addAd(b);
                    groupList.add(two);
                }
            } else {
                if (keys.length == 1) {
                    List<AdItem> bucket = buckets.get(keys[0]);
                    if (bucket.size() >= 3) {
                        AdCombination three = new ThreeAdGroup(3);
                        three.addAd(bucket.get(0));
                        three.addAd(bucket.get(1));
                        three.addAd(bucket.get(2));
                        groupList.add(three);
                    } else {
                        if (bucket.size() >= 2) {
                            AdItem a = bucket.get(0);
                            AdItem b = bucket.get(1);
                            int type = !a.isVectorAd() && !b.isVectorAd() ? 1 : 2;
                            AdCombination two = new TwoAdGroup(type);
                            two.addAd(a);
                            two.addAd(b);
                            groupList.add(two);
                        }
                    }
                }
            }
        }

        // With several candidates, host.sortGroups decides which one comes first and is returned;
        // null means no candidate could be built.
        if (groupList.size() > 1) {
            host.sortGroups(groupList);
        }

        return groupList.size() >= 1 ? groupList.get(0) : null;
    }

    /**
     * Builds an unordered group from the first three ads, or from the first two when only two
     * exist; fewer than two returns null.
     */
    public static AdCombination createSmallGroup(@NonNull MultiAdHost host, List<AdItem> ads) {
        AdCombination bestGroup = null;
        if (ads.size() >= 3) {
            bestGroup = new ThreeAdGroup(3);
            bestGroup.setOrdered(false);
            bestGroup.addAd(ads.get(0));
            bestGroup.addAd(ads.get(1));
            bestGroup.addAd(ads.get(2));
        } else {
            if (ads.size() >= 2) {
                AdItem a = ads.get(0);
                AdItem b = ads.get(1);
                int type = a.isVectorAd() || b.isVectorAd() ? 2 : 1;
                bestGroup = new TwoAdGroup(type);
                bestGroup.setOrdered(false);
                bestGroup.addAd(a);
                bestGroup.addAd(b);
            }
        }

        return bestGroup;
    }

    // end region

    // region 排序准则

    public static void sortByPriority(@NonNull MultiAdHost host, List<AdItem> ads, final boolean fullVectorAd, final boolean hasVector) {
        // Reserved ads already in use come first. Then, when fullVectorAd is set and hasVector is
        // not, vector ads come first and ties keep their order because Collections.sort is stable.
        // Otherwise higher price comes first, then the earlier timestamp.
        Collections.sort(ads, (o1, o2) -> {
            int value = (o2.hasReservedPosition() && o2.isUsed() ? 1 : 0) - (o1.hasReservedPosition() && o1.isUsed() ? 1 : 0);
            if (value == 0) {
                if (fullVectorAd && !hasVector) {
                    value = (o2.isVectorAd() ? 1 : 0) - (o1.isVectorAd() ? 1 : 0);
                } else {
                    value = o2.getAdObject().getPrice() - o1.getAdObject().getPrice();
                    if (value == 0) {
                        return Long.compare(o1.getAdObject().getTimestamp(), o2.getAdObject().getTimestamp());
                    }
                }
            }

            return value;
        });
    }

    public static void sortByFlag(@NonNull MultiAdHost host, List<AdItem> ads) {
        // Vector ads first, then higher price, then the earlier timestamp as the final tie-break.
        Collections.sort(ads, (o1, o2) -> {
            int value = (o2.isVectorAd() ? 1 : 0) - (o1.isVectorAd() ? 1 : 0);
            if (value == 0) {
                value = o2.getAdObject().getPrice() - o1.getAdObject().getPrice();
                if (value == 0) {
                    return Long.compare(o1.getAdObject().getTimestamp(), o2.getAdObject().getTimestamp());
                }
            }

            return value;
        });
    }

    // end region
}
