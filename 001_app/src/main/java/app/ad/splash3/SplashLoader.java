/*
 * Requests one splash ad from the SDK, using the application context, and connects its callbacks
 * to a SplashAd2 and the caller's SplashBindable. On load success, the listener builds the
 * SplashAd2 with the card factory, fixed style, material and cp values and an int ecpm. It then
 * passes the ad to onAdReady and onAdLoad. A successful render calls SplashAd2.show, which only
 * displays once show2 has supplied a container. Exposure, click, close and skip go to the current
 * splashAd and are dropped while it is null.
 */
package app.ad.splash3;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashAd;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashListener;

import ad.manager2.AdManager;
import app.card.item.factory.CardFactory;
import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;

/**
 * Adapts one EvvitraSplashAd request to SplashAd2 and the caller's SplashBindable. Each SDK callback
 * is forwarded to whichever splashAd this loader currently holds.
 */
public class SplashLoader {

    private static final String TAG = "RSSplash";
    /**
     * Null until the first onAdLoadSuccess; the forwarding callbacks read it into a local and
     * return early while it is null.
     */
    public SplashAd2 splashAd;

    public void load(AdRequest request, CardFactory factory, SplashBindable callback) {
        EvvitraSlotConfig config = new EvvitraSlotConfig.Builder()
                .setSlotID(request.adContentItem.content.slotId)
                .setSize(request.width,request.height)
                .setTolerateTime(5)//5秒超时时间
                .setImageScale(4)//设置图片缩放比例
                .build();

        //创建开屏广告实例
        EvvitraSplashAd ad = new EvvitraSplashAd(AdManager.getApplication2(), config);

        ad.setEvvitraSplashListener(new EvvitraSplashListener(){

            @Override
            public void onAdLoadSuccess(double ecpm) {
                // This wraps the same SDK instance that was created above and is reporting
                // success.
                splashAd = new SplashAd2(ad, request);
                splashAd.setAdFactory(factory);
                splashAd.setAdStyle(10);
                splashAd.setMaterialType(4);
                splashAd.setBehavior(0);
                splashAd.setCp("ruishisdk");
                splashAd.setAdRequestId("");
                // Truncating the double ecpm gives, for example, 8 for 8.7.
                splashAd.setEcpm((int) ecpm);
                // onAdReady is called before onAdLoad, and both receive the same instance.
                callback.onAdReady(splashAd);
                callback.onAdLoad(splashAd);
            }

            @Override
            public void onAdRenderSuccess() {
                if (splashAd != null) {
                    // If show2 has not stored a container yet, show returns without displaying
                    // anything.
                    splashAd.show();
                }
            }

            @Override
            public void onAdRenderFailure(EvvitraAdError error) {
            }

            @Override
            public void onAdLoadFailure(EvvitraAdError error) {
                // A null error ends the callback with no failure reported.
                if (error == null)return;
                String s = "onAdLoadFailure: code:" + error.code + " msg:" + error.desc;
                // Load and show failures are both reported with code 0 and a text such as "code:3
                // msg:timeout" for code 3 and desc "timeout".
                callback.onLoadFailed(0,"code:" + error.code + " msg:" + error.desc,request);
                callback.onShowFailed(0,"code:" + error.code + " msg:" + error.desc,request);
            }

            @Override
            public void onAdShowFailure(EvvitraAdError error) {
            }

            @Override
            public void onAdExposure() {
                AbstractSplashAd current = splashAd;
                if (current == null) {
                    return;
                }
                // SDK exposure is forwarded as onAdLoad on the wrapper.
                current.onAdLoad();

            }

            @Override
            public void onAdClose() {
                AbstractSplashAd current = splashAd;
                if (current == null) {
                    return;
                }
                current.onAdClose();

            }

            @Override
            public void onAdClick() {
                AbstractSplashAd current = splashAd;
                if (current == null) {
                    return;
                }
                // SDK clicks are forwarded as onAdShow2.
                current.onAdShow2();

            }

            @Override
            public void onAdSkip() {
                AbstractSplashAd current = splashAd;
                if (current == null) {
                    return;
                }
                // A skip ends the splash exactly as a close does.
                current.onAdClose();
            }
        });
        //开始请求广告
        ad.loadAd();
    }
}
