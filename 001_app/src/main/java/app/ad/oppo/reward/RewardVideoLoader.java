/*
 * Creates an OPPO reward video ad for a request, wraps it in a RewardVideoBidAd and starts loading
 * it. SDK callbacks become events on the wrapper and the listener. On success the wrapper gets its
 * eCPM and is handed to the listener; a failure reports both a load failure and a show failure;
 * play, click, close and reward events go to the wrapper. Both fields are replaced on every load
 * call, so a loader tracks only its latest ad.
 */
package app.ad.oppo.reward;

import android.content.Context;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;

public class RewardVideoLoader {
    public RewardVideoAd ad;
    public RewardVideoBidAd bidAd;

    public RewardVideoLoader(){

    }

    public void load(Context context, AdRequest request, RewardListenerSetter listener){
        // The anonymous listener reads bidAd, which is assigned only after this constructor
        // returns; load sets it before calling loadAd, so callbacks caused by that load find it in
        // place.
        ad = new RewardVideoAd(context, request.adContentItem.content.placementId, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                if (listener != null) {
                    // The SDK's eCPM is copied to the wrapper and also set back on the SDK ad as
                    // its bid price. With a null listener the whole success path is skipped and no
                    // eCPM is recorded.
                    bidAd.setEcpm(ad.getECPM());
                    ad.setBidECPM(ad.getECPM());
                    listener.onAdReady(bidAd);

                    listener.setRewardAd(bidAd);
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (listener != null) {
                    // This overload gives only a message, so both failure callbacks get code 0.
                    listener.onLoadFailed(0, s, request);
                    listener.onShowFailed(0, s, request);
                }
            }

            @Override
            public void onAdFailed(int code, String s) {
                if (listener != null) {
                    listener.onLoadFailed(code, s, request);
                    listener.onShowFailed(code, s, request);
                }
            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {
                if (bidAd != null) {
                    // Closing the landing page and closing the video both call onAdClose, so the
                    // wrapper can receive it from either path.
                    bidAd.onAdClose();
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (bidAd != null) {
                    // The start of playback is reported through the wrapper's onAdLoad, and a
                    // click further down is reported through onAdShow2.
                    bidAd.onAdLoad();
                }
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoPlayError(String s) {
                if (listener != null) {
                    // A playback error is reported like a load error, with code 0 for both failure
                    // callbacks.
                    listener.onLoadFailed(0, s, request);
                    listener.onShowFailed(0, s, request);
                }
            }

            @Override
            public void onVideoPlayClose(long l) {
                if (bidAd != null) {
                    bidAd.onAdClose();
                }
            }

            @Override
            public void onAdClick(long l) {
                if (bidAd != null) {
                    bidAd.onAdShow2();
                }
            }

            @Override
            public void onReward(Object... objects) {
                if (bidAd != null) {
                    bidAd.notifyReward();
                }
            }
        });
        bidAd = new RewardVideoBidAd(ad, request);
        bidAd.setAdStyle(11);
        bidAd.setMaterialType(4);
        bidAd.setBehavior(0);
        bidAd.setCp("oppo");
        bidAd.setAdRequestId("");
        // A fetch timeout of zero or less falls back to 3000 ms; for example, a configured -1
        // loads with 3000, while 5000 is kept.
        int timeout = request.adContentItem.content.fetchTimeout;
        if(timeout <=0){
            timeout = 3000;
        }
        RewardVideoAdParams adParams = new RewardVideoAdParams
                .Builder()
                .setFetchTimeout(timeout)
                .build();
        // Loading starts only here, after the wrapper and its metadata are in place.
        ad.loadAd(adParams);
    }
}
