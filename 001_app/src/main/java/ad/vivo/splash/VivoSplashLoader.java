/*
 * Requests one vivo splash ad and turns the SDK callbacks into SplashBindable calls. loadAd builds
 * AdParams from the slot config, creates a UnifiedVivoSplashAd with an anonymous listener and
 * starts loading. onAdReady then wraps the returned view in splashAdView, which the later
 * callbacks use. Both objects sit in public fields that each new loadAd call overwrites.
 */
package ad.vivo.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import app.card.item.factory.CardFactory;
import ad.config.AdConfig;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import app.ad.provider.vivo.VivoAdUtils;

public class VivoSplashLoader {

    public UnifiedVivoSplashAd splashAd;

    public VivoSplashAd splashAdView;

    public void loadAd(Context context, AdRequest adRequest, CardFactory adFactory, SplashBindable listener) {
        // A null context returns silently, so the caller gets neither a load nor a failure event.
        if (null == context) return;
        AdConfig adSlot = adRequest.adContentItem.content;
        //超时时长
        int timeout = adSlot.loadTimeout;
        // A zero or negative configured timeout falls back to 3000 ms; for example, loadTimeout -1
        // gives 3000.
        if (timeout <= 0) {
            timeout = 3000;
        }

        AdParams.Builder builder = new AdParams.Builder(adSlot.placeId);
        builder.setFetchTimeout(timeout);
        String wxAppId = "YOUR_WX_APP_ID";
        if (!TextUtils.isEmpty(wxAppId)) {
            builder.setWxAppid(wxAppId);
        }
        // back url
        builder.setBackUrlInfo(new BackUrlInfo("", ""));
        //设置广告图片展示方式
        builder.setSplashOrientation(1);
        //添加设置广告底价
        builder.setFloorPrice(adRequest.adContentItem.getFloorPrice());
        AdParams adParams = builder.build();
        VivoAdUtils.logFloorPriceAd(adParams, "开屏", adRequest.adContentItem.content);
        // The constructor casts context to Activity, so any other Context type throws
        // ClassCastException here.
        splashAd = new UnifiedVivoSplashAd((Activity) context, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdShow() {
                // This uses splashAdView created in onAdReady, as do the click, skip and time-over
                // callbacks, so they rely on the SDK calling onAdReady first.
                listener.onAdReady(splashAdView);
                listener.onAdShow(splashAdView);
                splashAdView.onAdLoad();
            }

            @Override
            public void onAdReady(@NonNull View view) {
                // Layout 101 is chosen only when adRequest.way is 2, and any other value gives
                // 100.
                int layout = 100;
                if (adRequest.way == 2) {
                    layout = 101;
                }
                splashAdView = new VivoSplashAd(view, adRequest);
                splashAdView.setAdFactory(adFactory);
                splashAdView.setAdStyle(10);
                splashAdView.setLayout(layout);
                splashAdView.setChildrenIndex(0);
                splashAdView.setMaterialType(4);
                splashAdView.setBehavior(0);
                splashAdView.setCp("vivo");
                splashAdView.setAdRequestId("");
                // The SDK price becomes the wrapper's ecpm, and setVivoAd links the SDK ad so that
                // later win or loss notifications and destroy reach it.
                splashAdView.setEcpm(splashAd.getPrice());
                splashAdView.setVivoAd(splashAd);
                listener.onAdReady(splashAdView);
                listener.onAdLoad(splashAdView);
            }

            @Override
            public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                // The failed SDK ad is destroyed and cleared before the show-failure and then the
                // load-failure callbacks run.
                if (splashAd != null) {
                    splashAd.destroy();
                    splashAd = null;
                }
                listener.onShowFailed(vivoAdError.getCode(), vivoAdError.getMsg(), adRequest);
                listener.onLoadFailed(vivoAdError.getCode(), vivoAdError.getMsg(), adRequest);
            }

            @Override
            public void onAdClick() {
                splashAdView.onAdShow2();
            }

            @Override
            public void onAdSkip() {
                splashAdView.onAdClose();
            }

            @Override
            public void onAdTimeOver() {
                splashAdView.onAdClose();
            }
        }, adParams);
        splashAd.loadAd();
    }
}
