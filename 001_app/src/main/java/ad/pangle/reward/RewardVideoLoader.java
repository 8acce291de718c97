/*
 * Requests one reward video from the SDK for an AdRequest and hands the outcome to a
 * RewardListenerSetter. The AdSlot is built from the request's code id, size and extra, plus the
 * user key from AdManager. A load sequence and prime rit are added only when the request carries a
 * named ttOption. On error both the load and show failure callbacks fire. On success the SDK ad is
 * wrapped in a RewardVideoAd2 with fixed style values and its bidding price, then passed to the
 * listener.
 */
package ad.pangle.reward;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evveza.common.YYLog;

import ad.sdk.config.ConfigCenter;
import ad.manager2.AdManager;
import ad.reward2.RewardListenerSetter;
import app.layout.spec.LayoutSpec;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;

public class RewardVideoLoader {


    public void load(Context context, final AdRequest adRequestFinal, final RewardListenerSetter rewardListener) {

        // adRequestFinal.adContentItem.content must be non-null here. The same width and height
        // serve as both the express and image size, and orientation is fixed at 1.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adRequestFinal.adContentItem.content.codeId)
                .setAdCount(1).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(adRequestFinal.width, adRequestFinal.height) //期望模板广告的大小,单位dp
                .setImageAcceptedSize(adRequestFinal.width, adRequestFinal.height)
                .setUserID(AdManager.getUserKey()) //用户id,必传参数
                .setMediaExtra(adRequestFinal.extra) //附加参数，可选
                .setOrientation(1);
        LayoutSpec ttOption = adRequestFinal.ttOption;
        // Without a ttOption, or with an empty name, the request goes out with no load sequence or
        // prime rit. The debug line is written only when the config's log flag is on.
        if(ttOption != null && !TextUtils.isEmpty(ttOption.name)){
            if (ConfigCenter.getInstance().getConfigManager().isLogEnabled()) {
                YYLog.logD("tt_record", "激励视频：请求前设置请求轮数及代码位，siteId = " + adRequestFinal.siteId + " loadSeq = " + ttOption.layout + " primeRit = " + ttOption.name);
            }
            builder.setAdloadSeq(ttOption.layout).setPrimeRit(ttOption.name);
        }
        // A new TTAdNative is created from the given context on every load call.
        TTAdSdk.getAdManager().createAdNative(context)
                .loadRewardVideoAd(builder.build(), new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        rewardListener.onLoadFailed(code,message, adRequestFinal);
                        // A single SDK error fires both failure callbacks in turn, load first,
                        // with the same code and message.
                        rewardListener.onShowFailed(code,message, adRequestFinal);
                    }

                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        // The wrapper is built on the load callback, and both cache callbacks are
                        // empty. The ad can therefore reach the listener before its video is
                        // cached.
                        RewardVideoAd2 rewardVideoAd = new RewardVideoAd2(ttRewardVideoAd, adRequestFinal);
                        rewardVideoAd.setAdStyle(11);
                        rewardVideoAd.setMaterialType(4);
                        rewardVideoAd.setBehavior(0);
                        // The eCPM is read from the SDK ad through CsjAdUtils.getBiddingPrice at
                        // load time.
                        rewardVideoAd.setEcpm(CsjAdUtils.getBiddingPrice(ttRewardVideoAd));
                        rewardVideoAd.setAdRequestId("");
                        rewardVideoAd.setCp("toutiao");
                        // onAdReady runs before setRewardAd, so the listener sees the ad as ready
                        // before it is stored as the reward ad.
                        rewardListener.onAdReady(rewardVideoAd);
                        rewardListener.setRewardAd(rewardVideoAd);
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                    }
                });
    }
}
