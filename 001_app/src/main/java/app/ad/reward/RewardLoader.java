/*
 * Requests one rewarded video from the SDK and connects its callbacks to a RewardAd and the
 * caller's RewardListenerSetter. The slot id and size come from the AdRequest. When the load
 * succeeds, the listener builds the RewardAd with fixed style, material and cp values and the ecpm
 * truncated to an int, and hands it to the callback. A successful render then calls RewardAd.show.
 * Exposure, click, reward, close and skip events go to whichever rewardAd the loader holds at that
 * time. If that ad is still null, these events are ignored.
 */
package app.ad.reward;

import android.app.Activity;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardVideoListener;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardedVideoAd;

import ad.reward2.RewardAdObject;
import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;

/**
 * Adapts one EvvitraRewardedVideoAd request to RewardAd and the caller's RewardListenerSetter.
 */
public class RewardLoader {
    private static final String TAG = "RSReward";
    /**
     * Null until onAdLoadSuccess and replaced on each later success; every forwarding callback
     * copies it into a local first.
     */
    public RewardAd rewardAd;


    public void load(Activity activity, AdRequest request, RewardListenerSetter callback) {
        // The slot id is read from request.adContentItem.content, and request.width and height
        // give the size.
        EvvitraSlotConfig config = new EvvitraSlotConfig.Builder()
                .setSlotID(request.adContentItem.content.slotId)//广告位ID
                .setSize(request.width,request.height)
                .setTolerateTime(5)//5秒超时时间
                .setImageScale(4)//设置图片缩放比例
                .build();

        //创建激励广告实例
        EvvitraRewardedVideoAd ad = new EvvitraRewardedVideoAd(activity, config);

        ad.setEvvitraRewardVideoListener(new EvvitraRewardVideoListener() {
            @Override
            public void onAdLoadSuccess(double ecpm) {
                // The SDK ad built in load is captured here, so this RewardAd wraps exactly the
                // instance that reported success.
                rewardAd = new RewardAd(ad, request);
                rewardAd.setAdStyle(11);
                rewardAd.setMaterialType(4);
                rewardAd.setBehavior(0 );
                // The cast truncates, so an ecpm of 12.9 becomes 12.
                rewardAd.setEcpm((int) ecpm);
                rewardAd.setCp("ruishisdk");
                rewardAd.setAdRequestId("");
                // onAdReady receives the ad before setRewardAd records it on the callback.
                callback.onAdReady(rewardAd);
                callback.setRewardAd(rewardAd);

            }

            @Override
            public void onAdRenderSuccess() {
                if (rewardAd != null) {
                    // This plays the ad only if loadReward has already stored a live activity;
                    // otherwise show returns without effect.
                    rewardAd.show();
                }
            }

            @Override
            public void onAdRenderFailure(EvvitraAdError error) {
            }

            @Override
            public void onAdLoadFailure(EvvitraAdError error) {
                // A null error returns without telling the callback anything.
                if (error == null)return;
                String s = "onAdLoadFailure: code:" + error.code + " msg:" + error.desc;
                // Both failure callbacks get code 0 and the same text; for example, error code 3
                // with desc "timeout" gives "code:3 msg:timeout".
                callback.onLoadFailed(0,"code:" + error.code + " msg:" + error.desc,request);
                callback.onShowFailed(0,"code:" + error.code + " msg:" + error.desc,request);
            }

            @Override
            public void onAdShowFailure(EvvitraAdError error) {
            }

            @Override
            public void onAdExposure() {
                // Exposure is forwarded as onAdLoad, and a click is forwarded as onAdShow2.
                RewardAdObject current = rewardAd;
                if (current != null) {
                    current.onAdLoad();
                }
            }

            @Override
            public void onAdClose() {
                RewardAdObject current = rewardAd;
                if (current != null) {
                    current.onAdClose();
                }
            }

            @Override
            public void onAdClick() {
                RewardAdObject current = rewardAd;
                if (current != null) {
                    current.onAdShow2();
                }
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoCompleted() {

            }

            @Override
            public void onAdReward() {
                RewardAdObject current = rewardAd;
                if (current != null) {
                    current.notifyReward();
                }
            }

            // A skip is treated like a close, so listeners cannot tell the two apart.
            @Override
            public void onAdVideoSkip() {
                RewardAdObject current = rewardAd;
                if (current != null) {
                    current.onAdClose();
                }
            }

            @Override
            public void onAdPlayFailure(EvvitraAdError error) {

            }
        });
        //开始请求广告
        ad.loadAd();
    }
}
