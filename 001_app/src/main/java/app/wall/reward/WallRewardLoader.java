/*
 * Loads a wall reward ad for an AdRequest and delivers it to a RewardListenerSetter. Pool id,
 * count-down and reward duration come from request.adContentItem and go to WallAdRequester.loadAds
 * with a fixed slot id. On success the WallNativeAd is wrapped in a WallRewardAd with fixed style,
 * material, behavior and cp values and the configured price as its ecpm. On error the load-failed
 * and show-failed callbacks both fire.
 */
package app.wall.reward;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;
import app.wall.ad.loader.WallAdRequester;
import app.wall.ad.loader.WallLoadListener;
import adsdk.core.ad.platform.wall.feed.model.WallNativeAd;
import ad.manager2.AdManager;

public class WallRewardLoader {

    public final String rewardTag = "YYWallReward";

    public void loadAd(Context ctx, AdRequest request, RewardListenerSetter rewardListener) {
        // Only in debug mode, this reads request.adContentItem.content, so that object must be
        // non-null there.
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String sb = "加载信息流墙 " + "广告Key: " +
                    request.adContentItem.content.adKey + " " + "代码位: " +
                    request.adContentItem.content.codeSlotId + " " + "广告配置价格: " +
                    request.adContentItem.getPrice() + " " + "广告池Id: " +
                    request.adContentItem.getPoolId() + " " + "信息流墙倒计时: " +
                    request.adContentItem.getCountDown() + " " + "信息流墙奖励时长: " +
                    request.adContentItem.getRewardDuration();
        }
        // The fixed slot id is passed through as the originId of the resulting WallNativeAd.
        WallAdRequester.loadAds(ctx, request.adContentItem.getPoolId(), 667,
                request.adContentItem.getCountDown(), request.adContentItem.getRewardDuration(), new WallLoadListener() {
                    @Override
                    public void onAdLoaded(@NonNull WallNativeAd responses) {
                        WallRewardAd rewardAd = new WallRewardAd(responses, request);
                        rewardAd.setAdStyle(11);
                        rewardAd.setMaterialType(4);
                        rewardAd.setBehavior(0);
                        rewardAd.setCp("yyxxq");
                        rewardAd.setAdRequestId("");
                        // The ecpm is the configured price from adContentItem, the same value the
                        // debug line reports.
                        rewardAd.setEcpm(request.adContentItem.getPrice());
                        // onAdReady runs before setRewardAd, so during that callback the listener
                        // has not yet been given this ad.
                        rewardListener.onAdReady(rewardAd);
                        rewardListener.setRewardAd(rewardAd);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Both callbacks get the same code and message, load-failed first; a pool
                        // id of 0, for example, sends 1001 "invalid pool" to each.
                        rewardListener.onLoadFailed(code, msg, request);
                        rewardListener.onShowFailed(code, msg, request);
                    }
                });
    }
}
