package ad.sdk.combine.template.combination.api;

import java.util.List;

import ad.data.listener.view.AdItem;

/**
 * A group of banner ads shown together in one style.
 */
public interface AdCombination {

    /**
     * Adds the ad when the group still has room and the ad fits its style.
     */
    void addItem(AdItem item);

    boolean isComplete();

    List<AdItem> getAds();

    int getStyle();

    int getLayout();

    int getGroupSize();

    String getGroupId();

    /**
     * An ordered group keeps the ads in the order they were added, an unordered one by price.
     */
    void setOrdered(boolean ordered);

    boolean isFixed();

    String getTitle();

    /**
     * Sum of the ads' sort prices.
     */
    int getEcpm();
}
