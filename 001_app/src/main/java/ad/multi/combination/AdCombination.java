package ad.multi.combination;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import ad.data.listener.view.AdItem;

/**
 * A group of interstitial ads shown together. The type tells how the group was built; each
 * subclass fixes how many ads it takes and its layout. An ordered group keeps the ads in the order
 * they were added; an unordered one keeps them by price, highest first.
 */
public abstract class AdCombination {

    private final int combineType;
    private final List<AdItem> ads = new ArrayList<>();
    private final String groupId = UUID.randomUUID().toString();
    private boolean ordered = true;

    public AdCombination(int combineType) {
        this.combineType = combineType;
    }

    /**
     * How many ads the group takes.
     */
    public abstract int getCombineCount();

    public abstract int getLayout();

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    /**
     * Ads beyond the group's size and ads already held are ignored.
     */
    public void addAd(AdItem ad) {
        if (ad == null || ads.size() >= getCombineCount() || ads.contains(ad)) {
            return;
        }
        if (ordered) {
            ads.add(ad);
            return;
        }
        int index = 0;
        while (index < ads.size() && ads.get(index).getAdObject().getPrice() >= ad.getAdObject().getPrice()) {
            index++;
        }
        ads.add(index, ad);
    }

    public List<AdItem> getAds() {
        return ads;
    }

    public int getCount() {
        return ads.size();
    }

    public int getCombineType() {
        return combineType;
    }

    /**
     * Complete, and for layout 406, which leads with a video, holding a vector ad.
     */
    public boolean isValid() {
        if (ads.size() < getCombineCount()) {
            return false;
        }
        return getLayout() != 406 || getLeadAd().isVectorAd();
    }

    /**
     * The first vector ad of the group, or its first ad when it holds none.
     */
    public AdItem getLeadAd() {
        for (AdItem ad : ads) {
            if (ad.isVectorAd()) {
                return ad;
            }
        }
        return ads.isEmpty() ? null : ads.get(0);
    }

    public int getPosition() {
        return ads.indexOf(getLeadAd());
    }

    /**
     * Sum of the ads' prices.
     */
    public int getEcpm() {
        int ecpm = 0;
        for (AdItem ad : ads) {
            ecpm += ad.getAdObject().getPrice();
        }
        return ecpm;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * True when the ads come from more than one group key (ad source).
     */
    public boolean isGroupFlag() {
        Set<String> keys = new HashSet<>();
        for (AdItem ad : ads) {
            keys.add(ad.getAdObject().getGroupKey());
        }
        return keys.size() > 1;
    }

    public String getTag() {
        return getClass().getSimpleName() + "_" + combineType;
    }
}
