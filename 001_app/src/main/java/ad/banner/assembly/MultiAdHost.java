/*
 * Lists what the multi-ad helpers need from their host, on top of AdPool and AdGroupProvider.
 * buildScreenMultiAds calls collectAds, one of the group builders, pickExtraAd, applyGroupFlags
 * and reorderAds in that order.
 */
package ad.banner.assembly;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.List;

import ad.config.bean.SiteConfig;
import ad.data.listener.view.AdItem;
import ad.manager.AdPool;
import ad.multi.AdGroupProvider;
import ad.multi.combination.AdCombination;

/**
 * 插屏多拼的宿主接口，{@link MultiAdHelper} 中的静态方法以其实例为参数。
 *
 * @see MultiAdHelper
 */
public interface MultiAdHost extends AdPool<AdItem>, AdGroupProvider {

    // region 常量

    String TAG11 = "ReadScreenMultiAd";

    // endregion

    // region 方法

    void applyGroupFlags(@NonNull List<AdItem> ads, boolean fourVideo, boolean hasAdVideo);

    AdCombination createSixGroup(@NonNull List<AdItem> ads);

    AdCombination createDefaultGroup(@NonNull List<AdItem> ads);

    List<AdItem> filterAds(List<AdItem> ads, SiteConfig cfg, AdItem excludeAd, int usage);

    /**
     * buildScreenMultiAds passes empty outAds and outGroups and then reads both;
     * MultiAdHelper.classifyAds fills them in the same shape.
     */
    void collectAds(List<AdItem> adList, List<AdItem> outAds, LinkedHashMap<String, List<AdItem>> outGroups, AdItem fromAd, SiteConfig siteConfig);

    AdCombination createGroupByPosition(@NonNull LinkedHashMap<String, List<AdItem>> lowPrices);

    AdItem pickExtraAd(@NonNull List<AdItem> forScreenRead);

    void reorderAds(@NonNull List<AdItem> forScreenRead);

    // endregion
}
