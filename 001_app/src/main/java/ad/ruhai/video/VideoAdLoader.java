/*
 * Requests one rewarded video from the YdVideo SDK and passes its events on to a
 * RewardListenerSetter. load builds the YdVideo with the request's placeId and one listener, then
 * calls requestRewardVideo. When the video is prepared, the YdVideo is wrapped in a YdVideoAd,
 * stored in videoAd and passed to the callback. Show, close, click and reward events are forwarded
 * only after that. Failures reach the callback as onShowFailed followed by onLoadFailed.
 */
package ad.ruhai.video;

import android.content.Context;

import com.fl.saas.base.interfaces.AdViewVideoListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdVideo;

import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;

public class VideoAdLoader {

    private static final String TAG = "RHReward";
    /**
     * Assigned before requestRewardVideo, so onVideoPrepared can wrap it and read its eCPM.
     */
    public YdVideo ydVideo;
    /**
     * Stays null until onVideoPrepared runs, and each forwarding listener checks it first.
     */
    public YdVideoAd videoAd;

    public void load(Context context, AdRequest adReq, RewardListenerSetter callback) {
        ydVideo = new YdVideo.Builder(context)
                .setKey(adReq.adContentItem.content.placeId)
                .setVideoListener(new AdViewVideoListener() {
                    @Override
                    public void onAdShow() {
                        if (videoAd != null) {
                            // A show event is forwarded to the wrapper as onAdLoad.
                            videoAd.onAdLoad();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (videoAd != null) {
                            videoAd.onAdClose();
                        }
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        // A null error maps to code 0 and "onLoadFailed". onShowFailed always precedes
                        // onLoadFailed.
                        if (error == null) {
                            callback.onShowFailed(0, "onLoadFailed", adReq);
                            callback.onLoadFailed(0, "onLoadFailed", adReq);
                        } else {
                            callback.onShowFailed(error.getCode(), error.getMsg(), adReq);
                            callback.onLoadFailed(error.getCode(), error.getMsg(), adReq);
                            String err = "onAdFailed code: " + error.getCode() + " msg:" + error.getMsg();
                        }
                    }

                    @Override
                    public void onAdClick(String s) {
                        if (videoAd != null) {
                            // A click is forwarded to the wrapper as onAdShow2, and the string the
                            // SDK passes is ignored.
                            videoAd.onAdShow2();
                        }
                    }

                    @Override
                    public void onVideoPrepared() {
                        // The wrapper holds the YdVideo itself, not a separate ad object. It gets
                        // fixed metadata (style 11, material type 4, behavior 0, cp "ruhai", empty
                        // request id) and the eCPM read from ydVideo.
                        videoAd = new YdVideoAd(ydVideo, adReq);
                        videoAd.setAdStyle(11);
                        videoAd.setMaterialType(4);
                        videoAd.setBehavior(0);
                        videoAd.setEcpm(ydVideo.getECPM());
                        videoAd.setCp("ruhai");
                        videoAd.setAdRequestId("");
                        // The callback gets the same wrapper twice: onAdReady first, then
                        // setRewardAd.
                        callback.onAdReady(videoAd);
                        callback.setRewardAd(videoAd);
                    }

                    // Skip and completion events are received and ignored.
                    @Override
                    public void onSkipVideo() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onVideoReward(double d) {
                        if (videoAd != null) {
                            // The reward amount d is not passed on, so only the fact of the reward
                            // reaches the wrapper.
                            videoAd.notifyReward();
                        }
                    }
                })
                .build();
        ydVideo.requestRewardVideo();
    }

}
