/*
 * Requests one Honor reward ad for the request's slot and reports the outcome through a
 * RewardListenerSetter. A loaded ad is wrapped in a RewardAd with fixed style 11, material type 4
 * and behavior 0. It is then announced with onAdReady and stored with setRewardAd. SDK errors and
 * a null result both reach onLoadFailed and then onShowFailed.
 */
package ad.reward3;

import android.content.Context;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.reward.RewardAdLoad;

import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;

public class RewardAdLoader {
    public void loadAd3(Context context, AdRequest adRequest, RewardListenerSetter listener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setSlotId(adRequest.adContentItem.content.slotId)
                .setAdCount(1)
                .build();
        new RewardAdLoad.Builder()
                .setRewardAdLoadListener(new RewardAdLoadListener() {
                    @Override
                    public void onFailed(String s, String s1) {
                        // Non-numeric codes fall back to 0, and the message joins code and text
                        // with a hyphen.
                        int code = 0;
                        try {
                            code = Integer.parseInt(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        listener.onLoadFailed(code, s + "-" + s1, adRequest);
                        listener.onShowFailed(code, s + "-" + s1, adRequest);
                    }

                    @Override
                    public void onLoadSuccess(RewardExpressAd rewardExpressAd) {
                        // A null ad counts as a failure with code 0 and message "null obj".
                        if (rewardExpressAd != null) {
                            RewardAd rewardAd = new RewardAd(rewardExpressAd, adRequest);
                            rewardAd.setAdStyle(11);
                            rewardAd.setMaterialType(4);
                            rewardAd.setBehavior(0);
                            rewardAd.setCp("honor");
                            rewardAd.setAdRequestId(rewardExpressAd.getRequestId());
                            rewardAd.setEcpm((int) rewardExpressAd.getEcpm());
                            // onAdReady fires before the ad is handed to setRewardAd.
                            listener.onAdReady(rewardAd);
                            listener.setRewardAd(rewardAd);
                        } else {
                            listener.onLoadFailed(0, "null obj", adRequest);
                            listener.onShowFailed(0, "null obj", adRequest);
                        }
                    }
                })
                .setAdSlot(adSlot)
                .build().loadAd();
    }
}
