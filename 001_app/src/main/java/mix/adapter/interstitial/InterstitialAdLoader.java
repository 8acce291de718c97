/*
 * Requests one SDK interstitial per loadAd call and turns the SDK callbacks into the app's
 * InsertAdSetter events. The request is built from the slot's content key and its width and
 * height. The adapter is created only in onAdReady, where it gets its style, material type, ECPM
 * and ids before being handed to the setter. Display, close and click callbacks forward to that
 * adapter and do nothing while it is still null. Each call replaces both public fields, so they
 * hold the latest request.
 */
package mix.adapter.interstitial;

import android.content.Context;

import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdInterstitial;

import ad.insert.InsertAdSetter;
import app.ad.request.AdRequest;

//插屏广告
public class InterstitialAdLoader {
    private final static String TAG = "RHInterstitial";
    /**
     * Null until the SDK reports the ad ready.
     */
    public InterstitialAdAdapter interstitialAd;
    public YdInterstitial ydInterstitial;

    public void loadAd(Context context, final AdRequest adSlot, InsertAdSetter adLoadedListener) {
        String loadMessage = "loadAd context: " + context;
        ydInterstitial = new YdInterstitial.Builder(context)
                .setKey(adSlot.adContentItem.content.key)
                .setWidth(adSlot.width)
                .setHeight(adSlot.height)
                .setInterstitialListener(new AdViewInterstitialListener() {
                    @Override
                    public void onAdDisplay() {
                        // Display maps to onAdLoad on the adapter; a display before onAdReady is
                        // ignored.
                        if(interstitialAd != null) {
                            interstitialAd.onAdLoad();
                        }

                    }

                    @Override
                    public void onAdReady() {
                        // A new adapter is made on each ready callback, and the ECPM is read from
                        // the SDK object at that moment.
                        interstitialAd = new InterstitialAdAdapter(ydInterstitial, adSlot);
                        interstitialAd.setAdStyle(13);
                        interstitialAd.setMaterialType(4);
                        interstitialAd.setBehavior(0);
                        interstitialAd.setEcpm(ydInterstitial.getECPM());
                        interstitialAd.setCp("ruhai");
                        interstitialAd.setAdRequestId("");
                        // The setter receives onAdReady first and then setInsertAd, both with the
                        // same adapter.
                        adLoadedListener.onAdReady(interstitialAd);
                        adLoadedListener.setInsertAd(interstitialAd);
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        // A failure is reported as both a load failure and a show failure. A null
                        // error becomes code 0 with the message "onLoadFailed".
                        if (ydError == null) {
                            adLoadedListener.onLoadFailed(0, "onLoadFailed", adSlot);
                            adLoadedListener.onShowFailed(0, "onLoadFailed", adSlot);
                        } else {
                            adLoadedListener.onLoadFailed(ydError.getCode(), ydError.getMsg(), adSlot);
                            adLoadedListener.onShowFailed(ydError.getCode(), ydError.getMsg(), adSlot);
                            String failMessage = "onAdFailed code: " + ydError.getCode() + " msg:" + ydError.getMsg();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if(interstitialAd != null) {
                            interstitialAd.onAdClose();
                        }
                    }

                    @Override
                    public void onAdClick(String pkgName) {
                        if(interstitialAd != null) {
                            // A click maps to onAdShow2 on the adapter, and the package name is
                            // not used.
                            interstitialAd.onAdShow2();
                        }
                    }

                })
                .build();
        // The request starts only after the builder has attached the listener, so no callback is
        // missed before it is set.
        ydInterstitial.requestInterstitial();
    }

}
