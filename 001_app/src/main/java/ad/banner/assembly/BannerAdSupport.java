/*
 * Declares the callbacks that BannerAdAssembler's static helpers run on: filtering, refresh-time
 * resolution, combination selection and comparison. Logging, sorting and list helpers used by the
 * assembler come from the two parent interfaces.
 */
package ad.banner.assembly;

import androidx.annotation.NonNull;

import java.util.List;

import ad.sdk.combine.template.combination.CombinationSupport;
import ad.sdk.combine.template.combination.api.AdCombination;
import app.ad.item.AdContentGroup;
import ad.data.listener.view.AdItem;
import ad.sdk.core.base.support.AdSupport;
import ad.config.bean.SiteConfig;

public interface BannerAdSupport extends AdSupport<AdItem>, CombinationSupport {
    /**
     * Log tag that BannerAdAssembler passes to each of its logging calls.
     */
    public static final String TAG10 = "ReadBannerAdSupport";

    int resolveRefreshTime(int customTime, AdContentGroup adContentGroup, int defaultTime);

    List<AdItem> filterAds(List<AdItem> ads, SiteConfig siteConfig);

    /**
     * Both arguments must be non-null; the assembler keeps the returned value as the new best for
     * that style.
     */
    AdCombination pickBetterCombination(@NonNull AdCombination candidate, @NonNull AdCombination best);

    AdItem pickBannerFromLists(List<AdItem> bannerList, List<AdItem> templateList);

    List<AdItem> fetchBannerList(List<AdItem> ads, SiteConfig siteConfig, AdContentGroup adContentGroup, int refreshTime, int groupFlag);

    AdCombination selectSingleAd(List<AdItem> ads);

    AdCombination selectGroupedAd(List<AdItem> ads);

    /**
     * assembleBanners calls this once for each ad of the chosen pair and gives both ads the
     * smaller result.
     */
    int getAdRefreshTime(AdItem adItem, AdContentGroup adContentGroup, int defaultTime);
}
