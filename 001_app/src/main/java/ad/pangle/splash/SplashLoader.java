/*
 * Loads one splash ad with a timeout and delivers it, once rendered, to a SplashBindable. The
 * AdSlot uses the request's raw width and height as the image size and a dp-converted pair as the
 * express size. A load sequence and prime rit are added when a named ttOption is present. Load
 * success does nothing. The ad is wrapped in a SplashAd2, with the CardFactory attached, only on
 * render success, while load failure and render failure both report load and show failures.
 */
package ad.pangle.splash;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import ad.sdk.config.ConfigCenter;
import ad.manager2.AdManager;
import app.card.item.factory.CardFactory;
import ad.data.splash.SplashBindable;
import app.layout.spec.LayoutSpec;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;

public class SplashLoader {

    public void load(Context context, final AdRequest adRequestFinal, final CardFactory adFactory, final SplashBindable listener) {

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        int width = adRequestFinal.width;
        int height = adRequestFinal.height;
        // adRequestFinal.adContentItem.content must be non-null. Width and height go in unchanged
        // as the image size but are converted with YYUtils.px2dp, using AdManager's context, for
        // the express size.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adRequestFinal.adContentItem.content.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(
                        YYUtils.px2dp(AdManager.getContext2(),width),
                        YYUtils.px2dp(AdManager.getContext2(),height));
        LayoutSpec ttOption = adRequestFinal.ttOption;
        // The load sequence and prime rit are set only for a non-null ttOption with a non-empty
        // name. The debug log depends on the config's log flag.
        if(ttOption != null && !TextUtils.isEmpty(ttOption.name)){
            if (ConfigCenter.getInstance().getConfigManager().isLogEnabled()) {
                YYLog.logD("tt_record", "开屏：请求前设置请求轮数及代码位，siteId = " + adRequestFinal.siteId + " loadSeq = " + ttOption.layout + " primeRit = " + ttOption.name);
            }
            builder.setAdloadSeq(ttOption.layout).setPrimeRit(ttOption.name);
        }

        // load timeout in ms, 3000 when not configured
        int timeout = adRequestFinal.adContentItem.content.priority <= 0 ? 3000 : adRequestFinal.adContentItem.content.priority;

        // The timeout goes to loadSplashAd as its last argument. For example, a priority of 5000
        // gives 5000 ms, and a priority of 0 or -5 gives 3000 ms.
        mTTAdNative.loadSplashAd(builder.build(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // The error is read directly, and the load failure callback fires before the show
                // failure callback.
                listener.onLoadFailed(error.getCode(),error.getMsg(), adRequestFinal);
                listener.onShowFailed(error.getCode(),error.getMsg(), adRequestFinal);

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // A render failure is reported the same way as a load failure.
                listener.onLoadFailed(error.getCode(),error.getMsg(), adRequestFinal);
                listener.onShowFailed(error.getCode(),error.getMsg(), adRequestFinal);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // Style 10 marks the splash, where the reward loader uses 11. The eCPM is taken
                // from the rendered SDK ad.
                SplashAd2 csjAd = new SplashAd2(ad, adRequestFinal);
                csjAd.setAdFactory(adFactory);
                csjAd.setAdStyle(10);
                csjAd.setMaterialType(4);
                csjAd.setBehavior(0);
                csjAd.setCp("toutiao");
                csjAd.setAdRequestId("");
                csjAd.setEcpm(CsjAdUtils.getBiddingPrice(ad));
                // onAdReady is called before onAdLoad for each rendered ad.
                listener.onAdReady(csjAd);
                listener.onAdLoad(csjAd);
            }
        }, timeout);

    }
}
