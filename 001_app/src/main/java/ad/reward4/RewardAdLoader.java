/*
 * Loads a reward video ad from the ad SDK using the request's code id. On success it wraps the ad
 * in a RewardAd with a fixed style, material type, behavior and source tag, and an eCPM read from
 * the SDK. Results go to the RewardListenerSetter: onAdReady then setRewardAd on success,
 * onLoadFailed then onShowFailed on failure.
 */
package ad.reward4;

import android.content.Context;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.Map;

import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;

public class RewardAdLoader {

    /**
     * A null ad, a null map, a missing "price" key or a non-Integer value all give 0. A Long, for
     * example, makes the cast throw, and the catch returns 0.
     */
    private int extractPrice(RewardVideoAd ad) {
        if (ad != null) {
            Map<String, Object> sourceObj = ad.getMediaExtraInfo();
            if (sourceObj != null) {
                Object object = sourceObj.get("price");
                if (object != null) {
                    try {
                        return (int) object;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return 0;
    }

    public void loadAd(Context context, AdRequest adRequest, RewardListenerSetter adCallback) {
        // A new SDK ad is made on each call, and the success callback wraps and prices that same
        // instance.
        RewardVideoAd rewardVideoAd = new RewardVideoAd();
        rewardVideoAd.loadAd(adRequest.adContentItem.content.codeId, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                RewardAd rewardAd = new RewardAd(rewardVideoAd, adRequest);
                rewardAd.setAdStyle(11);
                rewardAd.setMaterialType(4);
                rewardAd.setBehavior(0);
                rewardAd.setCp("xiaomi");
                rewardAd.setAdRequestId("");
                rewardAd.setEcpm(extractPrice(rewardVideoAd));
                adCallback.onAdReady(rewardAd);
                adCallback.setRewardAd(rewardAd);
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                adCallback.onLoadFailed(code, msg, adRequest);
                adCallback.onShowFailed(code, msg, adRequest);
            }

            @Override
            public void onAdRequestSuccess() {

            }
        });
    }
}
