/*
 * Wraps a NativeAd2 for bidding as a RewardAdBase. setNativeAd stores the ad and, when its
 * platform price is positive, sets the inherited shakeSensitivity from it. The getters then derive
 * price factors and identity values from the stored ad. Ads whose channel name is pdd or qhapi get
 * their own percent, wind and ecpm factors, and any other channel gets 1.0. Every getter returns a
 * fixed default when no ad is set.
 */
package app.ad.bidding.fallback;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;
import app.ad.api.core.reader.AdConfigReader;
import ad.sdk.api.core.nativead.NativeAd2;
import ad.store.AdKvStore;

public class SplashAdItem extends RewardAdBase {

    @Override
    public float getPercent() {
        // Only pdd and qhapi read a configured ratio. A configured 0 falls back to the stored pdd
        // percent, so a config of 0 with a stored 0.8 yields 0.8.
        if (nativeAd != null && ("pdd".equals(nativeAd.getChannelName()) || "qhapi".equals(nativeAd.getChannelName()))) {
            float percent = AdConfigReader.getRatio(nativeAd.getChannelName());
            return 0f == percent ? AdKvStore.getAdPddPercent() : percent;
        }
        return 1.0f;
    }

    @Override
    public float getWindPercent() {
        if (nativeAd == null) return 1.0f;
        // These are fixed per-channel factors; getEcpmPercent uses values 0.01 lower for the same
        // two channels.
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
        // True for exactly the two channels that get a configured ratio in getPercent.
        return "pdd".equals(nativeAd.getChannelName()) || "qhapi".equals(nativeAd.getChannelName());
    }

    @Override
    public void setNativeAd(NativeAd2 ad) {
        // Requires a non-null ad, because getPlatform is called on it right after the super call.
        super.setNativeAd(ad);
        int platformPrice = ad.getPlatform();
        // A non-positive price leaves shakeSensitivity unchanged; otherwise it becomes a tenth of
        // the price, so 250 gives 25.0.
        if (platformPrice <= 0) {
            return;
        }
        shakeSensitivity = platformPrice * 0.1f;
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
        // The full weight is the ad's slot index, or 100 when there is no ad.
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
