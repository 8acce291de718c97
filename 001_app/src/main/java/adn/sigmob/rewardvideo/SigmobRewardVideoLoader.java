/*
 * Runs a Sigmob reward video load for each requestAd call and routes the SDK's callbacks to the
 * app's RewardListenerSetter and to the wrapper ad. The request is built from the content item's
 * slot id, the bid floor and CNY currency are set, and loadAd starts the load. On success the SDK
 * ad is wrapped in a SigmobRewardVideoAd, priced from the SDK's eCPM string, and passed to the
 * setter through onAdReady and setRewardAd. Play, click, reward and close callbacks reach the
 * wrapper only while the weakly held wrapper is still reachable.
 */
package adn.sigmob.rewardvideo;

import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ad.manager2.AdManager;
import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;

public class SigmobRewardVideoLoader {

    public WeakReference<WindRewardVideoAd> sdkAd;

    /**
     * Set on load success. Event callbacks read it through getAdWrapper and drop events while it
     * is null or its referent has been collected.
     */
    public WeakReference<SigmobRewardVideoAd> adWrapper;

    public SigmobRewardVideoAd getAdWrapper() {
        return adWrapper == null ? null : adWrapper.get();
    }


    public void requestAd(AdRequest adRequest, RewardListenerSetter loadingSetter) {

        WindRewardAdRequest windRewardAdRequest = new WindRewardAdRequest(adRequest.adContentItem.content.slotId,
                "", new HashMap<>());
        windRewardAdRequest.setEnableScreenLockDisPlayAd(false);
        windRewardAdRequest.setEnableKeepOn(true);



        WindRewardVideoAd ad = new WindRewardVideoAd(windRewardAdRequest);
        // Only a weak reference is kept here. If the ad is collected before the load completes,
        // the success callback reports "null obj" failures instead of building a wrapper.
        WeakReference<WindRewardVideoAd> adRef = new WeakReference<>(ad);

        ad.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {
            }

            @Override
            public void onRewardAdLoadSuccess(String placementId) {

                WindRewardVideoAd rewardVideoAd = adRef.get();

                if (rewardVideoAd == null) {
                    loadingSetter.onLoadFailed(0, "null obj", adRequest);
                    loadingSetter.onShowFailed(0, "null obj", adRequest);
                    return;
                }
                SigmobRewardVideoAd wrapper = new SigmobRewardVideoAd( rewardVideoAd, adRequest);

                wrapper.setAdStyle(11);
                wrapper.setMaterialType(4);
                wrapper.setBehavior(0);

                // For example, an eCPM string of "85" yields 85, and null or empty leaves 0. Text
                // that is not an integer throws, is printed and caught, so the price stays 0.
                int price = 0;
                try {
                    String ecpm = rewardVideoAd.getEcpm();
                    if (!TextUtils.isEmpty(ecpm))
                        price = Integer.parseInt(ecpm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                wrapper.setEcpm(price);
                wrapper.setCp("sigmobsdk");
                wrapper.setAdRequestId("");
                // Stored before the setter is notified, so later play and reward callbacks can
                // find the wrapper.
                adWrapper = new WeakReference<>(wrapper);

                loadingSetter.onAdReady(wrapper);
                loadingSetter.setRewardAd(wrapper);
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                loadingSetter.onLoadFailed(0, placementId, adRequest);
                loadingSetter.onShowFailed(0, placementId, adRequest);
            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String placementId) {
                if (AdManager.getInstance().getConfigManager().isDebug() && windAdError != null) {
                    String info = "onInterstitialAdLoadError msg: " + windAdError.getMessage() + " code: " + windAdError.getErrorCode() + " s: " + placementId;
                }
                // A load error is reported as both a load failure and a show failure, with code 0
                // and the placement id.
                loadingSetter.onLoadFailed(0, placementId, adRequest);
                loadingSetter.onShowFailed(0, placementId, adRequest);
            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                if (getAdWrapper() != null)
                    getAdWrapper().onAdLoad();
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String placementId) {
                // The setter is told of the play error first. The wrapper gets notifyVideoError
                // only while it is still reachable.
                loadingSetter.onShowFailed(0, placementId, adRequest);
                if (getAdWrapper() != null)
                    getAdWrapper().notifyVideoError(0, placementId);
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                if (getAdWrapper() != null)
                    getAdWrapper().onAdShow2();
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo info, String placementId) {
                // The SDK's reward info is not passed on; the wrapper is only told that a reward
                // happened.
                if (getAdWrapper() != null)
                    getAdWrapper().notifyReward();
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                if (getAdWrapper() != null)
                    getAdWrapper().onAdClose();
            }
        });

        ad.setBidFloor(adRequest.adContentItem.content.bidFloor);
        // CNY matches the currency the wrapper uses in its bidding win and loss notices.
        ad.setCurrency("CNY");

        // Assigned before loadAd; the success callback reads its own request's reference.
        sdkAd = adRef;
        ad.loadAd();
    }
}
