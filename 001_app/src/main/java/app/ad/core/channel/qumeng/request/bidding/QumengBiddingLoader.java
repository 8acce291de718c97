package app.ad.core.channel.qumeng.request.bidding;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;

/**
 * Sends one reward video request to the Qumeng SDK; the loaded ad carries its eCPM for bidding.
 */
public class QumengBiddingLoader {

    public static final int AD_TYPE_REWARD = 4;

    public void loadAd(AdRequest adRequest, RewardListenerSetter bindable) {
        try {
            AdRequestParam adRequestParam = new AdRequestParam.Builder()
                    .adslotID(adRequest.adContentItem.content.slotId)
                    .adType(AD_TYPE_REWARD)
                    .adLoadListener(new AdRequestParam.ADLoadListener() {
                        @Override
                        public void onADLoaded(IMultiAdObject adObject) {
                            if (adObject == null) {
                                bindable.onLoadFailed(0, "response null", adRequest);
                                bindable.onShowFailed(0, "response null", adRequest);
                                return;
                            }
                            QumengRewardAd rewardAd = new QumengRewardAd(adObject, adRequest);
                            rewardAd.setAdStyle(11);
                            rewardAd.setMaterialType(4);
                            rewardAd.setBehavior(0);
                            rewardAd.setCp("qtt");
                            rewardAd.setAdRequestId("");
                            rewardAd.setEcpm(adObject.getECPM());
                            bindable.onAdReady(rewardAd);
                            bindable.setRewardAd(rewardAd);
                        }

                        @Override
                        public void onAdFailed(String s) {
                            bindable.onLoadFailed(0, s, adRequest);
                            bindable.onShowFailed(0, s, adRequest);
                        }
                    }).build();

            IMultiAdRequest request = AiClkAdManager.getInstance().createAdRequest();
            if (request == null) {
                bindable.onLoadFailed(0, "request null", adRequest);
                bindable.onShowFailed(0, "request null", adRequest);
                return;
            }
            request.invokeADV(adRequestParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
