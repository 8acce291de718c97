package ad.multi;

import java.util.List;

import ad.data.listener.view.AdItem;
import ad.multi.combination.AdCombination;

/**
 * What the multi-ad builder asks of its host beside the pool: ordering candidate groups and the
 * debug logs of ads, lists and layouts.
 */
public interface AdGroupProvider {

    /**
     * Sorts the candidates so that the one to use comes first.
     */
    void sortGroups(List<AdCombination> groups);

    void logAd(AdItem ad, String message, String tag);

    void logAds(List<AdItem> ads, String message, String tag);

    void logLayout(int layout, String tag);
}
