// Stand-in for the Honor ads SDK's PictureTextAdLoadListener: told when picture-and-text ads load or fail.
package com.hihonor.adsdk.base.api.feed;

import java.util.List;

public interface PictureTextAdLoadListener {
    void onAdLoaded(List<PictureTextExpressAd> ads);

    void onFailed(String errorCode, String errorMsg);
}
