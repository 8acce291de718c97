/*
 * Requests one splash template from the Domob SDK, sized to the screen in dp, and follows it
 * through load and render. A loaded ad is wrapped in a DomobSplashAd, given the card factory and
 * metadata, and reported through onAdReady, then onAdLoad. When rendering later succeeds,
 * showSplash displays it in the container that show2 stored. Load failures report onLoadFailed and
 * onShowFailed with code 0, while a render failure destroys the wrapper and reports only
 * onShowFailed.
 */
package app.ad.domob.splash;

import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;

import ad.manager2.AdManager;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

public class DomobSplashLoader {

    public DomobSplashAd splashAd;

    public void loadAd(Context context, AdRequest adRequest, CardFactory cardFactory, SplashBindable listener) {
        if (context == null) {
            listener.onLoadFailed(0, "context is null", adRequest);
            listener.onShowFailed(0, "context is null", adRequest);
            return;
        }

        // Screen size comes from AdManager's context, not from the context argument; a
        // non-positive reading falls back to 1080 by 1920, so a width of 0 becomes 1080 before
        // px2dp converts it.
        int screenWidth = YYScreenUtil.getWidth(AdManager.getContext2());
        int screenHeight = YYScreenUtil.getHeight(AdManager.getContext2());
        if (screenWidth <= 0) {
            screenWidth = 1080;
        }
        if (screenHeight <= 0) {
            screenHeight = 1920;
        }

        DMAdConfig config = new DMAdConfig()
                .setTemplateViewSize(YYUtils.px2dp(screenWidth), YYUtils.px2dp(screenHeight))
                .setRequestId(adRequest.requestId)
                .setCodeId(adRequest.adContentItem.content.codeId);
        DMAdSdk.getInstance().loadSplashAdTemplate(context, config, new DMSplashAdListener() {
            @Override
            public void onLoadSuccess(DMTemplateAd templateAd) {
                if (templateAd == null) {
                    listener.onLoadFailed(0, "obj is null", adRequest);
                    listener.onShowFailed(0, "obj is null", adRequest);
                } else {
                    splashAd = new DomobSplashAd(templateAd, adRequest);
                    splashAd.setAdFactory(cardFactory);
                    splashAd.setAdStyle(10);
                    splashAd.setMaterialType(4);
                    splashAd.setBehavior(0);
                    splashAd.setCp("domob");
                    splashAd.setAdRequestId("");
                    // The int cast drops any fractional part of the bid price.
                    splashAd.setEcpm((int) templateAd.getBidPrice());

                    listener.onAdReady(splashAd);
                    listener.onAdLoad(splashAd);
                }
            }

            @Override
            public void onLoadFail(int code, String message) {
                listener.onLoadFailed(0, message, adRequest);
                listener.onShowFailed(0, message, adRequest);
            }

            @Override
            public void onRenderSuccess(DMTemplateAd dmTemplateAd) {
                // The null check covers a render callback that arrives when this loader has not
                // wrapped an ad.
                if (splashAd != null) {
                    splashAd.showSplash();
                }
            }

            @Override
            public void onRenderFail(int code, String message) {
                // 模版渲染失败
                if (splashAd != null) {
                    // After destroy the wrapper's nativeAd is null, so a later showSplash on the
                    // field, which still points to it, does nothing.
                    splashAd.destroy();
                }
                listener.onShowFailed(0, message, adRequest);
            }
        });
    }



}
