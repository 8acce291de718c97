/*
 * Gives a NativeAdView2 the same channel-based pricing as the other bidding items. Ads from pdd
 * and qhapi get a configured percent, fixed wind and ecpm factors, and a bivalence flag, while any
 * other channel gets 1.0. setNativeAd sets the inherited shakeSensitivity to a tenth of a positive
 * platform price. Only the pricing getters check for a missing ad; the identity getters read
 * nativeAd directly.
 */
package app.ad.bidding.pddqhapi;

import ad.sdk.nativead.NativeAdView2;
import app.ad.api.core.reader.AdConfigReader;
import ad.sdk.api.core.nativead.NativeAd2;
import ad.store.AdKvStore;

public class ExpressAdItem extends NativeAdView2 {

    @Override
    public float getPercent() {
        // A configured ratio of 0 for pdd or qhapi falls back to the stored pdd percent; any other
        // channel, or no ad, gives 1.0.
        if (nativeAd != null && ("pdd".equals(nativeAd.getChannelName()) || "qhapi".equals(nativeAd.getChannelName()))) {
            float percent = AdConfigReader.getRatio(nativeAd.getChannelName());
            return 0f == percent ? AdKvStore.getAdPddPercent() : percent;
        }
        return 1.0f;
    }

    @Override
    public float getWindPercent() {
        if (nativeAd == null) return 1.0f;
        // pdd gives 0.75 and qhapi gives 0.85; getEcpmPercent returns 0.74 and 0.84 for the same
        // channels.
        if ("pdd".equals(nativeAd.getChannelName())) {
            return 0.75f;
        }
        if ("qhapi".equals(nativeAd.getChannelName())) {
            return 0.85f;
        }
        return 1.0f;
    }

    @Override
    public boolean isBivalence() {
        if (nativeAd == null) return false;
        return "pdd".equals(nativeAd.getChannelName()) || "qhapi".equals(nativeAd.getChannelName());
    }

    @Override
    public void setNativeAd(NativeAd2 ad) {
        super.setNativeAd(ad);
        // A null ad is accepted here: it is passed to super and the price step is skipped.
        if (ad == null) return;
        int platformPrice = ad.getPlatform();
        // With a price of 250, shakeSensitivity becomes 25.0; a price of 0 or below keeps the
        // previous value.
        if (platformPrice <= 0) {
            return;
        }
        shakeSensitivity = platformPrice * 0.1f;
    }

    @Override
    public int getAdType() {
        // The getters from here on, except getEcpmPercent, dereference nativeAd and so require an
        // ad to have been set.
        return nativeAd.getAdType();
    }

    @Override
    public int getBookId() {
        return nativeAd.getBookId();
    }

    @Override
    public String getExtra() {
        return nativeAd.getExtra();
    }

    @Override
    public float getEcpmPercent() {
        if (nativeAd == null) return 1.0f;
        if ("pdd".equals(nativeAd.getChannelName())) {
            return 0.74f;
        }
        if ("qhapi".equals(nativeAd.getChannelName())) {
            return 0.84f;
        }
        return 1.0f;
    }

    @Override
    public int getEcpm() {
        // The ecpm is the ad's platform value, and hasWindPercent tests that same value for being
        // positive.
        return nativeAd.getPlatform();
    }

    @Override
    public int getFullWeight() {
        return nativeAd.getSlotIndex();
    }

    @Override
    public boolean isValid() {
        return nativeAd.isVideo();
    }

    @Override
    public String getId() {
        return nativeAd.getId();
    }

    @Override
    public boolean hasWindPercent() {
        return nativeAd.getPlatform() > 0;
    }

    @Override
    public String getDspName() {
        return nativeAd.getSourceName();
    }
}
