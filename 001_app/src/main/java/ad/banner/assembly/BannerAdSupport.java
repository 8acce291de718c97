package ad.banner.assembly;

import androidx.annotation.NonNull;

import java.util.List;

import ad.sdk.combine.template.combination.CombinationSupport;
import ad.sdk.combine.template.combination.api.AdCombination;
import app.ad.item.AdContentGroup;
import ad.data.listener.view.AdItem;
import ad.sdk.core.base.support.AdSupport;
import ad.config.bean.SiteConfig;

/**
 * Hooks the assembler relies on. All log output goes under TAG10.
 */
public interface BannerAdSupport extends AdSupport<AdItem>, CombinationSupport {
    public static final String TAG10 = "ReadBannerAdSupport";

    /**
     * Called only with a positive custom refresh time.
     */
    int resolveRefreshTime(int i, AdContentGroup adContentGroup, int i2);

    List<AdItem> filterAds(List<AdItem> list, SiteConfig siteConfig);

    /**
     * Receives the new candidate first and the best so far second. The result replaces the best.
     */
    AdCombination pickBetterCombination(@NonNull AdCombination adCombination, @NonNull AdCombination adCombination2);

    AdItem pickBannerFromLists(List<AdItem> list, List<AdItem> list2);

    List<AdItem> fetchBannerList(List<AdItem> list, SiteConfig siteConfig, AdContentGroup adContentGroup, int i, int i2);

    AdCombination selectSingleAd(List<AdItem> list);

    AdCombination selectGroupedAd(List<AdItem> list);

    int getAdRefreshTime(AdItem adItem, AdContentGroup adContentGroup, int i);
}
