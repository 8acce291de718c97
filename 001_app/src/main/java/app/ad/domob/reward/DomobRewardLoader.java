/*
 * Requests one reward-video template from the Domob SDK and hands it to a RewardListenerSetter. On
 * success the SDK ad is wrapped in a DomobRewardAd, given its metadata and reported through
 * onAdReady, then setRewardAd. Every failure path reports onLoadFailed followed by onShowFailed,
 * always with code 0. The last wrapped ad is kept in rewardAd so that a later render failure can
 * destroy it.
 */
package app.ad.domob.reward;

import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import app.ad.request.AdRequest;
import ad.reward2.RewardListenerSetter;

public class DomobRewardLoader {

    public DomobRewardAd rewardAd;

    public void loadAd(Context context, AdRequest adRequest, RewardListenerSetter listener) {
        if (context == null) {
            listener.onLoadFailed(0, "context is null", adRequest);
            listener.onShowFailed(0, "context is null", adRequest);
            return;
        }

        // The code id is read through adRequest.adContentItem.content, so none of these may be
        // null; the reward time is fixed at 5.
        DMAdConfig config = new DMAdConfig()
                .setCodeId(adRequest.adContentItem.content.codeId)
                .setRequestId(adRequest.requestId)
                .setRewardTime(5);

        DMAdSdk.getInstance().loadRewardVideoAdTemplate(context, config, new DMRewardAdListener() {
            @Override
            public void onLoadSuccess(DMTemplateAd templateAd) {
                if (templateAd == null) {
                    listener.onLoadFailed(0, "obj is null", adRequest);
                    listener.onShowFailed(0, "obj is null", adRequest);
                } else {
                    rewardAd = new DomobRewardAd(templateAd, adRequest);
                    rewardAd.setAdStyle(11);
                    rewardAd.setMaterialType(4);
                    rewardAd.setBehavior(0);
                    rewardAd.setCp("domob");
                    rewardAd.setAdRequestId("");
                    // The cast to int drops any fractional part of the bid price, so 12.9 becomes
                    // 12.
                    rewardAd.setEcpm((int) templateAd.getBidPrice());

                    listener.onAdReady(rewardAd);
                    listener.setRewardAd(rewardAd);
                }
            }

            @Override
            public void onLoadFail(int code, String message) {
                // The SDK's own error code is dropped here; only its message is passed on.
                listener.onLoadFailed(0, message, adRequest);
                listener.onShowFailed(0, message, adRequest);
            }

            @Override
            public void onRenderSuccess(DMTemplateAd dmTemplateAd) {
            }

            @Override
            public void onRenderFail(int code, String message) {
                // Code and message are folded into one string, so code 3 with message "timeout"
                // gives "onRenderFail i: 3 s: timeout".
                String renderFailMessage = "onRenderFail i: " + code + " s: " + message;
                listener.onLoadFailed(0, renderFailMessage, adRequest);
                listener.onShowFailed(0, renderFailMessage, adRequest);

                // The field is cleared after destroy so this loader does not destroy the same
                // wrapper again.
                if (rewardAd != null) {
                    rewardAd.destroy();
                    rewardAd = null;
                }
            }
        });
    }

}
