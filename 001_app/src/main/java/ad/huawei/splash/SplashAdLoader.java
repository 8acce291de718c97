/*
 * Loads an HMS splash ad into a new SplashView inside a full-size FrameLayout and reports it
 * through a SplashBindable. The SplashAdObject is configured before the load starts. The same
 * object therefore reaches onAdReady, onAdShow and the later click, display and dismissal events.
 * A one-element flag array records whether loading succeeded, because the anonymous listener
 * cannot assign a local variable.
 */
package ad.huawei.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.evveza.ad.R;

import ad.manager2.AdManager;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

public class SplashAdLoader {

    public void loadSplashAd(Context context, AdRequest adRequest, CardFactory factory, SplashBindable callback) {
        // Without a context no view can be built, so both failures are reported and nothing is
        // requested.
        if (context == null) {
            callback.onLoadFailed(0, "context is null", adRequest);
            callback.onShowFailed(0, "context is null", adRequest);
            return;
        }
        AdParam adRequestParams = new AdParam.Builder().build();
        boolean[] bool = {false};
        FrameLayout frameLayout = new FrameLayout(context);
        SplashView splashView = new SplashView(context);
        frameLayout.addView(splashView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashView.setLogoResId(R.mipmap.logo_300);
        splashView.setAudioFocusType(1);

        // Layout is 100 unless the request's way is 2, in which case it is 101.
        int layout = 100;
        if (adRequest.way == 2) {
            layout = 101;
        }

        SplashAdObject splashAdObject = new SplashAdObject(splashView, adRequest);
        splashAdObject.setAdFactory(factory);
        splashAdObject.setAdStyle(10);
        splashAdObject.setLayout(layout);
        splashAdObject.setChildrenIndex(0);
        splashAdObject.setChildrenIndex(0);
        splashAdObject.setMaterialType(4);
        splashAdObject.setBehavior(0);
        splashAdObject.setCp("huawei");
        splashAdObject.setAdRequestId("");
        splashAdObject.setEcpm(0);

        splashView.load(adRequest.adContentItem.content.slotId, 1, adRequestParams,
                new SplashView.SplashAdLoadListener() {

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        bool[0] = true;
                        callback.onAdReady(splashAdObject);
                        callback.onAdShow(splashAdObject);
                        splashView.setAdDisplayListener(new SplashAdDisplayListener() {
                            @Override
                            public void onAdClick() {
                                super.onAdClick();
                                AdManager.setHideOpenAd(true);
                                splashAdObject.onAdShow2();
                            }

                            @Override
                            public void onAdShowed() {
                                super.onAdShowed();
                                splashAdObject.onAdLoad();
                            }
                        });
                    }

                    // 广告素材加载失败时调用
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        bool[0] = false;
                        callback.onLoadFailed(errorCode, "", adRequest);
                        callback.onShowFailed(errorCode, "", adRequest);
                    }

                    // Closes the ad only after a successful load, so dismissal following a failure
                    // emits no close event.
                    @Override
                    public void onAdDismissed() {
                        super.onAdDismissed();
                        if (bool[0]) {
                            splashAdObject.onAdClose();
                        }
                    }
                }
        );

    }


}
