/*
 * Builds a vivo reward video request from the slot's AdConfig and keeps the SDK ad and its wrapper
 * in public fields. A context that is not an Activity fails at once with code 0 on both failure
 * callbacks. The wrapper is created after the SDK ad object but before loadAd, so the SDK
 * callbacks can reach it. onAdReady sets its ecpm from the SDK price and passes it to the listener
 * through onAdReady and setRewardAd, and later show, close, click and reward events go to the
 * wrapper.
 */
package ad.vivo.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import ad.config.AdConfig;
import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;
import app.ad.provider.vivo.VivoAdUtils;

public class RewardVideoLoader {
    /**
     * Both fields are replaced on each load call, so one loader tracks only its latest request.
     */
    public UnifiedVivoRewardVideoAd rewardAd;
    public RewardVideoAdData rewardAdData;


    public void load(Context context, final AdRequest adSlot, final RewardListenerSetter listener) {
        // instanceof is also false for null, so a null context takes this failure path.
        if (!(context instanceof Activity)) {
            listener.onLoadFailed(0, "context null or context is not Activity", adSlot);
            listener.onShowFailed(0, "context null or context is not Activity", adSlot);
            return;
        }

        AdConfig adConfig = adSlot.adContentItem.content;
        // A loadTimeout of zero or less falls back to 3000; for example, 0 gives 3000.
        int fetchTimeout = adConfig.loadTimeout > 0 ? adConfig.loadTimeout : 3000;
        AdParams.Builder builder = new AdParams.Builder(adConfig.placeId);
        builder.setFetchTimeout(fetchTimeout);
        if (!TextUtils.isEmpty("YOUR_WX_APP_ID")) {
            builder.setWxAppid("YOUR_WX_APP_ID");
        }

        builder.setBackUrlInfo(new BackUrlInfo("", ""));
        builder.setFloorPrice(adSlot.adContentItem.getFloorPrice());
        AdParams params = builder.build();

        VivoAdUtils.logFloorPriceAd(params, "信息流", adSlot.adContentItem.content);
        rewardAd = new UnifiedVivoRewardVideoAd(context, params, new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                // The listeners read the rewardAdData field, which is set only after the SDK ad is
                // constructed, so a callback before then is ignored.
                if (listener != null && rewardAdData != null) {
                    // The price is read when the ad is ready, not when the wrapper is built.
                    rewardAdData.setEcpm(rewardAd.getPrice());
                    listener.onAdReady(rewardAdData);
                    listener.setRewardAd(rewardAdData);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                if (listener != null) {
                    listener.onLoadFailed(vivoAdError.getCode(), vivoAdError.getMsg(), adSlot);
                    listener.onShowFailed(vivoAdError.getCode(), vivoAdError.getMsg(), adSlot);
                }
            }

            @Override
            public void onAdShow() {
                if (rewardAdData != null) {
                    rewardAdData.onAdLoad();
                }
            }

            @Override
            public void onAdClose() {
                if (rewardAdData != null) {
                    rewardAdData.onAdClose();
                }
            }

            @Override
            public void onAdClick() {
                // An SDK click is forwarded as the wrapper's onAdShow2, and a reward verification
                // below as notifyReward.
                if (rewardAdData != null) {
                    rewardAdData.onAdShow2();
                }
            }

            @Override
            public void onRewardVerify() {
                if (rewardAdData != null) {
                    rewardAdData.notifyReward();
                }
            }
        });
        // The wrapper gets fixed values: ad style 11, material type 4, behavior 0, cp "vivo" and
        // an empty request id.
        rewardAdData = new RewardVideoAdData(rewardAd, adSlot);
        rewardAdData.setAdStyle(11);
        rewardAdData.setMaterialType(4);
        rewardAdData.setBehavior(0);
        rewardAdData.setCp("vivo");
        rewardAdData.setAdRequestId("");

        // Loading starts only after the wrapper is fully set up.
        rewardAd.loadAd();
    }
}
