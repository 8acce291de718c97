/*
 * Requests a rewarded video from the SDK for the request's placeId and wraps it as a
 * HuichuanRewardedVideoAd. The loaded wrapper gets fixed style, material and behavior values, an
 * empty request id and a price-based ecpm. It is then passed to the listener twice: as the ready
 * ad and as the reward ad to play. Later SDK callbacks for click, show, reward and close go to
 * that same wrapper.
 */
package app.ad.huichuan.rewardvideo;

import android.content.Context;

import com.noah.api.AdError;
import com.noah.api.RewardedVideoAd;
import com.evveza.ad.partner.huichuan.HCUtils;

import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;

public class RewardedVideoLoader {
    /**
     * Set in onAdLoaded; the click, show, reward and close callbacks read it without a null check,
     * so they rely on onAdLoaded having run first.
     */
    public HuichuanRewardedVideoAd ad;

    // 汇川报价折算为 ecpm 的系数
    public final float priceRatio = 0.84f;

    public void loadAd(final Context ctx, final AdRequest adRequest, final RewardListenerSetter listener) {
        RewardedVideoAd.getAd(ctx, adRequest.adContentItem.content.placeId, new RewardedVideoAd.AdListener() {


            @Override
            public void onAdLoaded(RewardedVideoAd rewardedVideoAd) {
                RewardedVideoLoader.this.ad = new HuichuanRewardedVideoAd(rewardedVideoAd, adRequest);
                RewardedVideoLoader.this.ad.setAdStyle(11);
                RewardedVideoLoader.this.ad.setMaterialType(4);
                RewardedVideoLoader.this.ad.setBehavior(0);
                RewardedVideoLoader.this.ad.getExtra().adPrice = HCUtils.getRewardedVideoPrice(rewardedVideoAd);
                // Uses the same conversion as the native loader: a price of 101 gives (int) 84.84
                // = 84.
                RewardedVideoLoader.this.ad.setEcpm((int) (RewardedVideoLoader.this.ad.getExtra().adPrice * priceRatio));

                RewardedVideoLoader.this.ad.setAdRequestId("");
                RewardedVideoLoader.this.ad.setCp("hcsdk");
                // onAdReady is called before setRewardAd.
                listener.onAdReady(RewardedVideoLoader.this.ad);
                listener.setRewardAd(RewardedVideoLoader.this.ad);
            }

            @Override
            public void onAdError(AdError adError) {
                // An error is reported as both a load failure and a show failure.
                listener.onLoadFailed(adError.getErrorCode(), adError.getErrorMessage(), adRequest);
                listener.onShowFailed(adError.getErrorCode(), adError.getErrorMessage(), adRequest);
            }

            @Override
            public void onAdClicked(RewardedVideoAd rewardedVideoAd) {
                RewardedVideoLoader.this.ad.onAdShow2();
            }

            @Override
            public void onVideoStart(RewardedVideoAd rewardedVideoAd) {

            }

            @Override
            public void onAdShown(RewardedVideoAd rewardedVideoAd) {
                RewardedVideoLoader.this.ad.onAdLoad();
            }

            @Override
            public void onVideoEnd(RewardedVideoAd rewardedVideoAd) {

            }

            @Override
            public void onRewarded(RewardedVideoAd rewardedVideoAd) {
                RewardedVideoLoader.this.ad.notifyReward();
            }

            @Override
            public void onAdClosed(RewardedVideoAd rewardedVideoAd) {
                RewardedVideoLoader.this.ad.onAdClose();
            }
        });
    }
}
