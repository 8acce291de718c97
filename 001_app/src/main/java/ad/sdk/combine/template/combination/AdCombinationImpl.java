package ad.sdk.combine.template.combination;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ad.data.listener.view.AdItem;
import ad.data.model.NativeAd2;
import ad.sdk.combine.template.combination.api.AdCombination;

/**
 * Two banner ads in one style. 11 takes any two ads, 12 two native ads, 13 two ads of different
 * sources and 14 two native ads of different sources. Native pairs use the dual banner layout
 * (302), others the across (419) or vertical (416) dual layouts.
 */
public class AdCombinationImpl implements AdCombination {

    private static final int GROUP_SIZE = 2;

    private final int style;
    private final List<AdItem> ads = new ArrayList<>();
    private final String groupId = UUID.randomUUID().toString();
    private boolean ordered = true;

    public AdCombinationImpl(int style) {
        this.style = style;
    }

    @Override
    public void addItem(AdItem item) {
        if (item == null || isComplete() || ads.contains(item) || !fits(item)) {
            return;
        }
        if (ordered) {
            ads.add(item);
            return;
        }
        int index = 0;
        while (index < ads.size() && ads.get(index).getAdObject().getSortEcpm() >= item.getAdObject().getSortEcpm()) {
            index++;
        }
        ads.add(index, item);
    }

    private boolean fits(AdItem item) {
        if ((style == 12 || style == 14) && !(item instanceof NativeAd2)) {
            return false;
        }
        if (style == 13 || style == 14) {
            String cp = item.getAdObject().getAdProviderName();
            for (AdItem ad : ads) {
                if (cp != null && cp.equals(ad.getAdObject().getAdProviderName())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean isComplete() {
        return ads.size() >= GROUP_SIZE;
    }

    @Override
    public List<AdItem> getAds() {
        return ads;
    }

    @Override
    public int getStyle() {
        return style;
    }

    @Override
    public int getLayout() {
        if (style == 12 || style == 14) {
            return 302;
        }
        return style == 13 ? 416 : 419;
    }

    @Override
    public int getGroupSize() {
        return GROUP_SIZE;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    @Override
    public boolean isFixed() {
        return ordered;
    }

    @Override
    public String getTitle() {
        return "banner_" + style;
    }

    @Override
    public int getEcpm() {
        int ecpm = 0;
        for (AdItem ad : ads) {
            ecpm += ad.getAdObject().getSortEcpm();
        }
        return ecpm;
    }
}
