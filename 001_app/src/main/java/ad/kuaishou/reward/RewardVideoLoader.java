/*
 * Requests one reward video from KsAdSDK for the request's codeId and reports the result through a
 * RewardListenerSetter. Every failure path calls onLoadFailed and then onShowFailed with the same
 * code and message. A usable ad is wrapped in RewardVideoAd2, given fixed tags and its SDK ecpm,
 * then passed to onAdReady and then setRewardAd.
 */
package ad.kuaishou.reward;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;

public class RewardVideoLoader {

    public void loadRewardVideo(AdRequest request, RewardListenerSetter listener) {
        // codeId is parsed before the load manager check, so a non-numeric codeId throws
        // NumberFormatException before any listener call.
        KsScene scene = new KsScene.Builder(Long.parseLong(request.adContentItem.content.codeId))
                .adNum(1)
                .build();
        // Without a load manager the request fails at once with code 0 and "null obj".
        if (KsAdSDK.getLoadManager() == null) {
            listener.onLoadFailed(0, "null obj", request);
            listener.onShowFailed(0, "null obj", request);
            return;
        }
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                listener.onLoadFailed(errCode, errMsg, request);
                listener.onShowFailed(errCode, errMsg, request);
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // Only the first ad is used, matching adNum(1); a null or empty list fails with
                // "list null".
                if (list != null && list.size() > 0) {
                    KsRewardVideoAd ad = list.get(0);
                    // A disabled ad fails with "ad not enable" and is not wrapped.
                    if (!ad.isAdEnable()) {
                        listener.onLoadFailed(0, "ad not enable", request);
                        listener.onShowFailed(0, "ad not enable", request);
                        return;
                    }
                    RewardVideoAd2 rewardAd = new RewardVideoAd2(ad, request);
                    // Style 11, material type 4 and behavior 0 are fixed for this loader, and the
                    // request id is left empty.
                    rewardAd.setAdStyle(11);
                    rewardAd.setMaterialType(4);
                    rewardAd.setBehavior(0);
                    rewardAd.setEcpm(ad.getECPM());
                    rewardAd.setCp("kuaishou");
                    rewardAd.setAdRequestId("");
                    listener.onAdReady(rewardAd);
                    listener.setRewardAd(rewardAd);
                } else {
                    listener.onLoadFailed(0, "list null", request);
                    listener.onShowFailed(0, "list null", request);
                }
            }
        });
    }
}
