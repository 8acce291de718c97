package ads.sdk.thirdparty.api.feed.nativead;

import java.util.List;

public interface ApiNativeAdLoadListener {
    void onAdLoaded(List<ApiNativeAd> adList);

    void onError(int code, String message);
}
