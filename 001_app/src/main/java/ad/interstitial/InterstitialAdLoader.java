/*
 * Loads one interstitial ad through the ad SDK, shows it once it has rendered, and reports through
 * an InsertAdSetter. The listener is set before loadAd is called. When the material loads, the SDK
 * object is wrapped in an InterstitialAd, stored in the public ad field and handed to the sender,
 * and later exposure, click and close callbacks forward to that stored wrapper. Each non-null
 * load, render or show error calls both onLoadFailed and onShowFailed on the sender with the same
 * message.
 */
package ad.interstitial;

import android.app.Activity;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialAd;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialListener;

import ad.insert.InsertAdSetter;
import app.ad.request.AdRequest;

/**
 * Loads a Evvitra interstitial ad and shows it as soon as it has rendered. The last loaded ad is
 * kept in the public field ad.
 */
public class InterstitialAdLoader {

    private static final String TAG = "RSInterstitial";

    /**
     * Null until the first onAdLoadSuccess, and overwritten by each later success; the exposure,
     * click and close callbacks do nothing while it is null.
     */
    public InterstitialAd ad;

    public void loadInterstitial(Activity activity, AdRequest adRequest, InsertAdSetter sender) {
        // The slot ID is read through adRequest.adContentItem.content, which must be non-null when
        // this runs.
        final EvvitraSlotConfig config = new EvvitraSlotConfig.Builder()
                .setSlotID(adRequest.adContentItem.content.slotId)
                .setSize(adRequest.width, adRequest.height)
                .setTolerateTime(5f)
                .setImageScale(4)
                .build();

        // The same SDK object is loaded, shown by onAdRenderSuccess and wrapped by
        // onAdLoadSuccess.
        EvvitraInterstitialAd evvitraAd = new EvvitraInterstitialAd(activity, config);
        evvitraAd.setEvvitraInterstitialListener(new EvvitraInterstitialListener() {

            /**
             * EvvitraInterstitialAd 广告加载-广告物料加载成功回调 EvvitraInterstitialListener
             */
            @Override
            public void onAdLoadSuccess(double eCPM) {
                // Style, material type and behavior are fixed for interstitials, and the eCPM is
                // cast to int, so 8.7 becomes 8.
                ad = new InterstitialAd(evvitraAd, adRequest);
                ad.setAdStyle(13);
                ad.setMaterialType(4);
                ad.setBehavior(0);
                ad.setEcpm((int) eCPM);
                ad.setCp("ruishisdk");
                ad.setAdRequestId("");

                // The sender gets onAdReady first, then setInsertAd with the same wrapper.
                sender.onAdReady(ad);
                sender.setInsertAd(ad);
            }

            /**
             * EvvitraInterstitialAd 广告加载-广告渲染成功回调 EvvitraInterstitialListener
             */
            @Override
            public void onAdRenderSuccess() {
                // The ad is shown only after a render success, not on load success, so a render
                // failure never reaches showAd.
                evvitraAd.showAd();
            }

            /**
             * EvvitraInterstitialAd 广告加载-广告渲染失败回调 EvvitraInterstitialListener
             * @param evvitraAdError  对应的失败原因描述
             */
            @Override
            public void onAdRenderFailure(EvvitraAdError evvitraAdError) {
                // A null error returns without telling the sender anything.
                if (evvitraAdError == null) {
                    return;
                }
                String resultMessage =  "onAdRenderFailure: code:" + evvitraAdError.code
                        + " msg:" + evvitraAdError.desc;
                // Both calls pass 0 as the code, and the SDK code appears only in the message; for
                // example, code 5 with desc timeout gives "code:5 msg:timeout".
                sender.onLoadFailed(0, "code:" + evvitraAdError.code +
                        " msg:" + evvitraAdError.desc, adRequest);
                sender.onShowFailed(0, "code:" + evvitraAdError.code +
                        " msg:" + evvitraAdError.desc, adRequest);
            }

            /**
             * 广告加载失败
             * @param evvitraAdError //对应的失败原因描述
             */
            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
                // A null error returns without telling the sender anything.
                if (evvitraAdError == null) {
                    return;
                }
                String resultMessage =  "onAdLoadFailure: code:" + evvitraAdError.code +
                        " msg:" + evvitraAdError.desc;
                sender.onLoadFailed(0, "code:" + evvitraAdError.code +
                        " msg:" + evvitraAdError.desc, adRequest);
                sender.onShowFailed(0, "code:" + evvitraAdError.code +
                        " msg:" + evvitraAdError.desc, adRequest);
            }

            /**
             * EvvitraInterstitialAd 广告加载-广告展示失败回调 EvvitraInterstitialListener
             * @param evvitraAdError  对应的失败原因描述
             */
            @Override
            public void onAdShowFailure(EvvitraAdError evvitraAdError) {
                // A null error returns without telling the sender anything.
                if (evvitraAdError == null) {
                    return;
                }
                String resultMessage =  "onAdShowFailure: code:" + evvitraAdError.code
                        + " msg:" + evvitraAdError.desc;
                // A show failure is reported as a load failure as well, with both calls carrying
                // the same message.
                sender.onLoadFailed(0, "code:" + evvitraAdError.code +
                        " msg:" + evvitraAdError.desc, adRequest);
                sender.onShowFailed(0, "code:" + evvitraAdError.code +
                        " msg:" + evvitraAdError.desc, adRequest);
            }

            /**
             * EvvitraInterstitialAd 广告物料曝光回调  EvvitraInterstitialListener
             */
            @Override
            public void onAdExposure() {
                if (ad == null) return;
                // SDK exposure maps to onAdLoad on the wrapper, the same mapping the feed ad uses.
                ad.onAdLoad();
            }

            /**
             * EvvitraInterstitialAd 广告点击回调  EvvitraInterstitialListener
             */
            @Override
            public void onAdClick() {
                if (ad == null) return;
                // SDK click maps to onAdShow2 on the wrapper, matching the feed ad's click
                // mapping.
                ad.onAdShow2();
            }

            /**
             * EvvitraInterstitialAd 广告关闭回调  EvvitraInterstitialListener
             */
            @Override
            public void onAdClose() {
                if (ad == null) return;
                // Close is forwarded to the wrapper's onAdClose, unlike the feed ad, which ignores
                // close.
                ad.onAdClose();
            }
        });
        // Loading starts only after the listener above has been set on the SDK object.
        evvitraAd.loadAd();
    }
}
