package ad.core.sdk.api.ads.nativead;

import java.util.List;

/**
 * Result of a native ad request sent to an API ad source.
 */
public interface NativeAd2LoadListener {
    void onAdLoaded(List<NativeAd2> nativeAdList);

    void onError(int code, String message);
}
