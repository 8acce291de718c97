/*
 * Wraps one AdConfig entry with the dynamic-level flags it was created with and answers questions
 * about it by reading config fields. Many accessors are aliases over the same few fields: four
 * price getters over the ecpm level, three bidding checks over the dynamic-level test, and several
 * popup checks over showDlPopup, so changing one rule changes all its aliases. The bidding refresh
 * time is looked up in price ranges parsed once from biddingDuration and kept in priceRanges.
 */
package app.ad.item;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ad.manager2.AdManager;
import ad.config.AdConfig;

public class AdContentItem {
    public final String tag = "NewAdContentItem";

    public AdConfig content;
    public boolean dynamicEnd = false;
    public int dynamicLevel;

    /**
     * 竞价价格范围
     */
    public List<AdPriceRange> priceRanges = new ArrayList<>();
    /**
     * Set true once priceRanges has been built from biddingDuration, even when that yielded no
     * ranges.
     */
    public boolean rangesParsed;

    public AdContentItem(AdConfig adConfig) {
        this.content = adConfig;
    }

    public AdContentItem(AdConfig adConfig, boolean dynamicEnd, int dynamicLevel) {
        this.content = adConfig;
        this.dynamicEnd = dynamicEnd;
        this.dynamicLevel = dynamicLevel;
    }

    public int getBannerType() {
        // A null or any other style gives 1; only "bigPic" gives 2.
        return "bigPic".equals(this.content.style) ? 2 : 1;
    }

    public int getContentFlag() {
        return this.content.getEcpmLevel();
    }

    public int getRewardDuration() {
        // A missing map, a missing or empty value and a non-numeric value all give 0; the parse
        // error is printed and swallowed. Example: "30" gives 30, "abc" gives 0. getPoolId and
        // getCountDown follow the same pattern for their own keys.
        Map<String, String> map = this.content.extra;
        if (map != null) {
            try {
                String value = map.get("rewardDuration");
                if (value != null && value.length() > 0) {
                    return Integer.parseInt(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getLayoutType() {
        return "halfScreen".equals(this.content.style) ? 1 : 2;
    }

    public boolean isNotGuangdiantongBid() {
        // Exact negation of isGuangdiantongBidding: true unless cp is "guangdiantong" and
        // transparent is 1.
        return !"guangdiantong".equals(this.content.cp) || this.content.transparent != 1;
    }

    public int getPoolId() {
        Map<String, String> map = this.content.extra;
        if (map != null) {
            try {
                String value = map.get("poolId");
                if (value != null && value.length() > 0) {
                    return Integer.parseInt(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public boolean isDynamicLevelValid() {
        // True for priority 1 through 9, or for any priority when isMultiLevel is 3; priority 0 or
        // 10 alone gives false.
        return (this.content.priority < 10 && this.content.priority > 0) || this.content.isMultiLevel == 3;
    }

    public boolean isLevelBelowTen() {
        // Unlike isDynamicLevelValid, zero and negative priorities also count here.
        return this.content.priority < 10;
    }

    public boolean isOwnDspSource() {
        return "yydsp".equals(this.content.cp);
    }

    public boolean hasValidContent() {
        return this.content.isHighPriority();
    }

    public boolean hasFixedPrice() {
        // A sensitivity above zero drives both this and isShakeEnabled.
        return this.content.sensitivity > 0;
    }

    public boolean isQuickAppSource() {
        return "yueyoukuaiyingyong".equals(this.content.cp);
    }

    public boolean isDownloadable() {
        return this.content.isInitKS == 1;
    }

    public boolean isSpecialType() {
        return this.content.siteId == 666 || this.content.siteId == 667 || this.content.siteId == 81;
    }

    public boolean isEcpmAboveFloor(int ecpm) {
        // A biddingUpper of 0 or less means no cap, so any ecpm gives false. Example with a cap of
        // 500: 500 gives false, 501 gives true.
        int upper = this.content.biddingUpper;
        if (upper <= 0) {
            return false;
        }
        return ecpm > upper;
    }

    public boolean isOverPriceCap(int ecpm) {
        return isEcpmAboveFloor(ecpm);
    }

    public boolean isGuangdiantongBidding() {
        return "guangdiantong".equals(this.content.cp) && this.content.transparent == 1;
    }

    public boolean isCloseable() {
        return this.content.showDlPopup == 1;
    }

    public int getRefreshTimeForPrice(int bidPrice) {
        // The flag makes parsing happen once per item, so a biddingDuration changed afterwards is
        // not reread. Entries that fail parseRange are dropped.
        if (!this.rangesParsed) {
            this.priceRanges.clear();
            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                String msg = "getBannerRefreshTime config: " + this.content.biddingDuration;
            }
            if (!TextUtils.isEmpty(this.content.biddingDuration)) {
                String[] split = this.content.biddingDuration.split(",");
                for (String range : split) {
                    AdPriceRange adPriceRange = new AdPriceRange();
                    if (adPriceRange.parseRange(range)) {
                        this.priceRanges.add(adPriceRange);
                    }
                }
            }
            this.rangesParsed = true;
        }
        int refreshTime = 0;
        // Ranges are tried in configured order and the first one holding the price wins; none
        // gives 0. Example: "0-200:60,200-:30" with a price of 200 misses the first range, whose
        // maximum is exclusive, and returns 30 from the open-ended second.
        Iterator<AdPriceRange> it = this.priceRanges.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            AdPriceRange p = it.next();
            if (p.isPriceInRange(bidPrice)) {
                refreshTime = p.getRefreshTime();
                break;
            }
        }
        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            String resultMsg = "getBannerRefreshTime 广告刷新时间: " + refreshTime + " bidding广告价格: " + bidPrice;
        }
        return refreshTime;
    }

    public int getCountDown() {
        Map<String, String> map = this.content.extra;
        if (map != null) {
            try {
                String value = map.get("countDown");
                if (value != null && value.length() > 0) {
                    return Integer.parseInt(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * The insured price (ecpmLevel) also serves as the bid floor and the configured price.
     */
    public int getInsuredEcpm() {
        return getContentFlag();
    }

    public int getBidFloor() {
        return getContentFlag();
    }

    public int getFloorPrice() {
        return getContentFlag();
    }

    public int getPrice() {
        return getContentFlag();
    }

    public boolean isBidding() {
        return isDynamicLevelValid();
    }

    public boolean isBiddingReady() {
        return isDynamicLevelValid();
    }

    public boolean getBidding() {
        return isDynamicLevelValid();
    }

    /**
     * The quick-app source is priced at Integer.MAX_VALUE, so its price is not weighted.
     */
    public boolean isFixedEcpm() {
        return isQuickAppSource();
    }

    public boolean isDspAdSupported() {
        return hasValidContent();
    }

    public boolean hasFallback() {
        return isLevelBelowTen();
    }

    public boolean isRefreshable() {
        return isLevelBelowTen();
    }

    public boolean isInitRequired() {
        return this.content.isInitKS == 1;
    }

    public boolean getEcpmStatus() {
        return this.content.isInitKS == 1;
    }

    public boolean isShakeEnabled() {
        return this.content.sensitivity > 0;
    }

    public boolean isDownloadConfirm() {
        return this.content.showDlPopup == 1;
    }

    public boolean isDownloadConfirmRequired() {
        return this.content.showDlPopup == 1;
    }

    public boolean isDownloadFrameEnabled() {
        return this.content.showDlPopup == 1;
    }

    public boolean isFromPool() {
        return this.content.showDlPopup == 1;
    }

}
