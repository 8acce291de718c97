/*
 * Requests a reward video from the Ptg SDK for the slot id in the ad request and reports the
 * result to a RewardListenerSetter. On failure, both the load-failed and show-failed callbacks
 * fire with the SDK's code and message. On success, the ad is wrapped in a RewardVideoAdWrapper
 * and tagged with fixed style, material, behavior and source values, plus its price as eCPM. It is
 * then passed to onAdReady and setRewardAd.
 */
package reward.video.loader;

import android.content.Context;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;

public class RewardVideoLoader {
    public void loadRewardVideo(final Context activity, final AdRequest adRequest, final RewardListenerSetter rewardListener) {

        // Only the slot id is set on the slot, taken from the request's content item, which must
        // be non-null.
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(adRequest.adContentItem.content.slotId)
                .build();

        PtgAdSdk.get().loadRewardVideoAd(activity, adSlot, new PtgAdNative.RewardVideoAdListener() {
            @Override
            public void onError(AdError adError) {
                // Code 0 and an empty message are used when the SDK passes a null error, so both
                // failure callbacks still run.
                int code = 0;
                String message = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    message = adError.getMessage();
                }
                rewardListener.onLoadFailed(code, message, adRequest);
                rewardListener.onShowFailed(code, message, adRequest);
            }

            @Override
            public void onRewardVideoAdLoad(PtgRewardVideoAd ad) {
                RewardVideoAdWrapper rewardVideoAdWrapper = new RewardVideoAdWrapper(ad, adRequest);
                rewardVideoAdWrapper.setAdStyle(11);
                rewardVideoAdWrapper.setMaterialType(4);
                rewardVideoAdWrapper.setBehavior(0);
                rewardVideoAdWrapper.setCp("fanweisdk");
                rewardVideoAdWrapper.setAdRequestId("");
                // The eCPM falls back to 0 when the SDK ad has no advert data.
                rewardVideoAdWrapper.setEcpm(ad.getAdvertData() != null ? ad.getAdvertData().getPrice() : 0);
                // onAdReady runs before the wrapper is handed over through setRewardAd.
                rewardListener.onAdReady(rewardVideoAdWrapper);
                rewardListener.setRewardAd(rewardVideoAdWrapper);

            }
        });

    }
}
