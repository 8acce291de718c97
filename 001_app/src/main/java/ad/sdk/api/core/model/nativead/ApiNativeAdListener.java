package ad.sdk.api.core.model.nativead;

import java.util.List;

/**
 * Result of a native ad request sent to an API ad source.
 */
public interface ApiNativeAdListener {
    void onAdLoaded(List<ApiNativeAd> ads);

    void onError(int code, String message);
}
