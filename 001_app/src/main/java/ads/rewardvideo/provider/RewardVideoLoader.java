/*
 * Starts one SDK reward-video load and turns its callbacks into app listener events and
 * RewardVideoAd2 calls. load builds the SDK ad with a callback, then builds and tags the wrapper,
 * and only then calls loadAD, because the callbacks read the rewardWrapper field. On success the
 * wrapper gets its request id and ecpm before the listener receives it. SDK exposure, click, close
 * and reward events are forwarded to wrapper methods.
 */
package ads.rewardvideo.provider;

import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ad.config.AdConfig;
import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;
import ads.gdt.GdtAdUtils;

public class RewardVideoLoader {

    public RewardVideoAD rewardAd;
    public RewardVideoAd2 rewardWrapper;

    /**
     * Both fields are overwritten on each call, so one loader instance tracks only its latest
     * load.
     */
    public void load(Context context, AdRequest adRequest, RewardListenerSetter listener) {
        AdConfig adConfig = adRequest.adContentItem.content;
        rewardAd = new RewardVideoAD(context, adConfig.placeId, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                // The request id and ecpm are known only once the ad has loaded, and they replace
                // the empty id set in load.
                rewardWrapper.setAdRequestId(GdtAdUtils.getRequestId(rewardAd.getExtraInfo()));
                rewardWrapper.setEcpm(rewardAd.getECPM());
                listener.onAdReady(rewardWrapper);
                listener.setRewardAd(rewardWrapper);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                rewardWrapper.onAdLoad();
            }

            @Override
            public void onADClick() {
                rewardWrapper.onAdShow2();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                rewardWrapper.onAdClose();
            }

            @Override
            public void onError(AdError adError) {
                // A failure is reported as both a show failure and a load failure, with the same
                // SDK code and message.
                listener.onShowFailed(adError.getErrorCode(), adError.getErrorMsg(),adRequest);
                listener.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(),adRequest);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                rewardWrapper.notifyReward();
            }
        });
        rewardWrapper = new RewardVideoAd2(rewardAd,adRequest);
        rewardWrapper.setAdStyle(11);
        rewardWrapper.setMaterialType(4);
        rewardWrapper.setBehavior(0);
        rewardWrapper.setCp("guangdiantong");
        rewardWrapper.setAdRequestId("");

        // Loading starts last so that any callback finds rewardWrapper already built and tagged.
        rewardAd.loadAD();
    }
}
