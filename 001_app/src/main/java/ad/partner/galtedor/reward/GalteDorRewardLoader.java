/*
 * Loads one galtedor reward video and connects its SDK callbacks to a GalteDorRewardAd kept in the
 * rewardAd field. loadRewardAd creates the SDK object with an anonymous listener, then builds and
 * tags the wrapper, and only after that starts the muted load. A cached video gets the SDK eCPM
 * and is published through the RewardListenerSetter. An error reports both a load failure and a
 * show failure with the SDK code. Both public fields are replaced on every call.
 */
package ad.partner.galtedor.reward;

import android.content.Context;

import com.galtedor.adsdk.video.RewardVideoAd;

import app.ad.request.AdRequest;
import ad.reward2.RewardListenerSetter;

/**
 * Loads one galtedor reward video and forwards its callbacks to a GalteDorRewardAd wrapper.
 */
public class GalteDorRewardLoader {

    public RewardVideoAd rewardVideoAd;
    public GalteDorRewardAd rewardAd;
    public GalteDorRewardLoader(){

    }

    public void loadRewardAd(Context context, AdRequest adRequest, RewardListenerSetter listenerSetter){
        rewardVideoAd = new RewardVideoAd(context, adRequest.adContentItem.content.codeId,
                1, new RewardVideoAd.RewardVideoListener(){

            @Override
            public void onADClose() {
                rewardAd.onAdClose();
            }

            @Override
            public void onADShow() {
                if(rewardAd == null) {
                    return;
                }
                rewardAd.onAdLoad();
            }

            @Override
            public void onADClick() {
                if(rewardAd == null) {
                    return;
                }
                rewardAd.onAdShow2();
            }

            @Override
            public void onADCached() {
                // The eCPM is copied onto the wrapper before onAdReady, so listeners see the price
                // when they are told the ad is ready.
                rewardAd.setEcpm(rewardVideoAd.getEcpm());
                listenerSetter.onAdReady(rewardAd);
                listenerSetter.setRewardAd(rewardAd);
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onReward() {
                if(rewardAd == null) {
                    return;
                }
                rewardAd.notifyReward();
            }

            @Override
            public void onADError(int i) {
                // The same SDK code and message go to both the load and the show failure.
                listenerSetter.onLoadFailed(i, "MLReward reward ad load error", adRequest);
                listenerSetter.onShowFailed(i, "MLReward reward ad load error", adRequest);
            }
        });


        // The wrapper is built after rewardVideoAd because it wraps that object, and before loadAd
        // because onADCached uses it without a null check.
        rewardAd = new GalteDorRewardAd(rewardVideoAd, adRequest);
        rewardAd.setAdStyle(11);
        rewardAd.setMaterialType(4);
        rewardAd.setBehavior(0);
        rewardAd.setCp("galtedor");
        rewardAd.setAdRequestId("");

        rewardVideoAd.setMute(true);
        rewardVideoAd.loadAd();
    }
}
