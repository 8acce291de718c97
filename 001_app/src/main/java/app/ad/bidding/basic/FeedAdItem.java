/*
 * Exposes the inherited nativeAd through the InsertAdAdapter getters by forwarding each value from
 * it. Most getters return a fixed default (0, 100, false or an empty string) when nativeAd is
 * null.
 */
package app.ad.bidding.basic;

import ad.sdk.insertad.InsertAdAdapter;

public class FeedAdItem extends InsertAdAdapter {

    /**
     * Requires nativeAd to be set; this getter and getExtra have no null fallback.
     */
    @Override
    public int getBookId() {
        return nativeAd.getBookId();
    }

    @Override
    public String getExtra() {
        return nativeAd.getExtra();
    }

    @Override
    public int getEcpm() {
        // The ecpm is the ad's platform value, so it is 0 both with no ad and when that value is
        // 0.
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getPlatform();
    }

    @Override
    public int getFullWeight() {
        if (nativeAd == null) {
            return 100;
        }
        return nativeAd.getSlotIndex();
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isVideo();
    }

    @Override
    public String getId() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getId();
    }

    @Override
    public boolean hasWindPercent() {
        if (nativeAd == null) {
            return false;
        }
        // True only for a positive platform value, the same number getEcpm returns.
        return nativeAd.getPlatform() > 0;
    }

    @Override
    public String getDspName() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getSourceName();
    }
}
