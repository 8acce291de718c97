/*
 * Requests reward ads from the Tanx SDK for the placement named in an AdRequest and wraps each
 * returned ad as a TanxRewardAd for the app's reward listener. An SDK error, an empty result and a
 * timeout each call onLoadError and then reportLoadError. Each loaded ad is configured with style,
 * material type, behavior, eCPM and cp tag, then passed to reportLoaded and then onRewardLoaded.
 */
package zd.z1.z0.zg.zr.zb.z0;

import android.content.Context;

import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.evveza.common.YYLog;

import java.util.List;

import ad.manager2.AdManager;
import app.ad.request.AdRequest;
import ad.reward2.RewardLoadListener;

public class TanxRewardLoader {
    private static final String TAG = "TanXReward";
    public void loadAd(Context context, AdRequest adRequest,
                       RewardLoadListener listener){
        // The slot carries the configured placement id and the app's media user id; no ad count is
        // set.
        TanxAdSlot tanxSlot = new TanxAdSlot.Builder()
                .pid(adRequest.adContentItem.content.placementId)
                .setMediaUid(AdManager.getMediaUid())
                .build();
        // The load uses a fixed 3000 ms timeout rather than one read from the ad config.
        TanxSdk.getSDKManager().createAdLoader(context).loadRewardAd(tanxSlot, new ITanxAdLoader.OnRewardAdLoadListener<ITanxRewardExpressAd>() {
            @Override
            public void onError(TanxError tanxError) {
                listener.onLoadError(tanxError.getCode(), tanxError.getMessage(), adRequest);
                listener.reportLoadError(tanxError.getCode(), tanxError.getMessage(), adRequest);
                YYLog.logD(TAG, "onError code: " +
                        tanxError.getCode() + " message:" + tanxError.getMessage());
            }

            @Override
            public void onLoaded(List<ITanxRewardExpressAd> list) {
                YYLog.logD(TAG, "onLoaded: " );
                // A null or empty list is reported as an error with code -1, using the same two
                // listener calls as an SDK error.
                if (list == null || list.size() == 0) {
                    listener.onLoadError(-1, "ad is null", adRequest);
                    listener.reportLoadError(-1 ,"ad is null", adRequest);
                    return;
                }
                // Every ad in the list is delivered, so one request can produce several
                // onRewardLoaded calls.
                for (ITanxRewardExpressAd ad : list) {
                    TanxRewardAd rewardAd = new TanxRewardAd(ad, adRequest);
                    rewardAd.setAdStyle(11);
                    rewardAd.setMaterialType(4);
                    rewardAd.setBehavior(0);
                    // eCPM is taken as 85% of Tanx's bid price
                    rewardAd.setEcpm((int) ( ad.getBidInfo().getBidPrice()* 0.85));
                    // The logged eCPM is the truncated value: a bid price of 999 gives 849.15,
                    // which is stored as 849.
                    YYLog.logD("tanxTag", "tanx出价" + ad.getBidInfo().getBidPrice()  + " tanx实际价格：" + rewardAd.getEcpm());
                    rewardAd.setAdRequestId("");
                    rewardAd.setCp("tanxsdk");
                    listener.reportLoaded(rewardAd);
                    listener.onRewardLoaded(rewardAd);
                }
            }

            @Override
            public void onRewardVideoCached(ITanxRewardExpressAd iTanxRewardExpressAd) {
                // Video caching is only logged and does not change or deliver the ad.
                YYLog.logD(TAG, "onRewardVideoCached: ");
            }

            @Override
            public void onTimeOut() {
                YYLog.logD(TAG, "onTimeOut: ");
                listener.onLoadError(-1, "time out", adRequest);
                listener.reportLoadError(-1, "time out", adRequest);
            }
        }, 3000);
    }
}
