package app.ad.thirdparty.api.bridge.splash;

import java.util.List;

public interface SplashAdListener {
    void onAdLoaded(List<RewardAdBase> adList);

    void onLoadSuccess(List<RewardAdBase> ads);

    void onError(int code, String message);
}
