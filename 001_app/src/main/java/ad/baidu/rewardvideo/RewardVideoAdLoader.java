/*
 * Requests a Baidu rewarded video for an AdRequest and connects the SDK's callbacks to the app's
 * reward listener and to a RewardVideoAdWrapper. load() builds the SDK RewardVideoAd with an
 * anonymous listener, then creates and configures the wrapper, applies request parameters and the
 * bid floor, and starts loading. The listener receives the wrapper only after the video has
 * downloaded. Load and download failures are each reported as both a load failure and a show
 * failure. Later SDK events, such as show, click, close and reward verification, are forwarded to
 * the wrapper.
 */
package ad.baidu.rewardvideo;

import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;

import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;
import ad.platform.baidu.BaiduAdUtils;

public class RewardVideoAdLoader {

    /**
     * Assigned in load() after the SDK object is built. The SDK callbacks read this field, so it
     * must hold the current wrapper before the SDK's load() runs.
     */
    public RewardVideoAdWrapper wrapper;
    public RewardVideoAd rewardVideoAd;


    public void load(Context con, AdRequest adContentItem, RewardListenerSetter listenerSetter) {
        rewardVideoAd = new RewardVideoAd(con, adContentItem.adContentItem.content.placeId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                wrapper.onAdLoad();
            }

            @Override
            public void onAdClick() {
                wrapper.onAdShow2();
            }

            @Override
            public void onAdClose(float arg0) {
                wrapper.onAdClose();
            }

            @Override
            public void onAdFailed(String arg0) {
                // Every SDK failure is reported twice, as a load failure and as a show failure,
                // with code 0 and the SDK's message.
                listenerSetter.onLoadFailed(0, arg0, adContentItem);
                listenerSetter.onShowFailed(0, arg0, adContentItem);

            }

            @Override
            public void onVideoDownloadSuccess() {
                // Readiness waits for the video download, since onAdLoaded does nothing here. The
                // ECPM is parsed from the SDK's level string before the wrapper reaches the
                // listener.
                wrapper.setEcpm(BaiduAdUtils.parseEcpm(rewardVideoAd.getECPMLevel()));

                listenerSetter.onAdReady(wrapper);
                listenerSetter.setRewardAd(wrapper);
            }

            @Override
            public void playCompletion() {
            }

            @Override
            public void onVideoDownloadFailed() {
                listenerSetter.onLoadFailed(0, "video download failed", adContentItem);
                listenerSetter.onShowFailed(0, "video download failed", adContentItem);

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onRewardVerify(boolean b) {
                // A failed verification reaches the wrapper as error code 0 with a fixed message,
                // and no reward is sent.
                if (b) {
                    wrapper.notifyReward();
                } else {
                    wrapper.onAdError2(0, "rewardVerify is false");
                }
            }

            @Override
            public void onAdSkip(float arg0) {

            }
        },false);


        // Created after the SDK object because it wraps that object, and before load() so that
        // callbacks find it set.
        wrapper = new RewardVideoAdWrapper(rewardVideoAd, adContentItem);
        wrapper.setAdStyle(11);
        wrapper.setMaterialType(4);
        wrapper.setBehavior(0);
        wrapper.setCp("baidu");
        wrapper.setAdRequestId("");


        // The shared helper builds the parameters with the request's bidding readiness flag. They
        // are applied before the bid floor and the load call.
        RequestParameters requestParameters = BaiduAdUtils.buildRequestParameters(new RequestParameters.Builder(),667,adContentItem.adContentItem.isBiddingReady());

        rewardVideoAd.setRequestParameters(requestParameters);

        rewardVideoAd.setBidFloor(adContentItem.adContentItem.getBidFloor());
        rewardVideoAd.load();
    }
}
