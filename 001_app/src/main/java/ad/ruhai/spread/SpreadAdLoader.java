/*
 * Requests one splash ad from the YdSpread SDK and passes its events on to a SplashBindable
 * callback. load builds the YdSpread with the request's placeId and two listeners, then calls
 * requestSpread. When the ad loads, the SDK ad is wrapped in a YdSpreadAd, stored in spreadAd and
 * handed to the callback. Display, close and click events are forwarded only once that wrapper
 * exists. Each call to load overwrites both fields.
 */
package ad.ruhai.spread;

import android.content.Context;

import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.interfaces.SpreadLoadEventListener;
import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdSpread;

import app.card.item.factory.CardFactory;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;

public class SpreadAdLoader {

    /**
     * Kept so that the wrapper built in onADLoaded can receive it through setYdSpread.
     */
    public YdSpread spread;
    /**
     * Stays null until onADLoaded runs, and the display, close and click listeners drop any event
     * that arrives before then.
     */
    public YdSpreadAd spreadAd;

    public void load(Context context, AdRequest adReq, CardFactory factory, SplashBindable callback) {
        spread = new YdSpread.Builder(context)
                .setKey(adReq.adContentItem.content.placeId)
                .setSpreadLoadListener(new SpreadLoadEventListener() {
                    @Override
                    public void onLoadFailed(YdError error) {
                        // A null error is reported as code 0 with message "onLoadFailed". In both
                        // branches onShowFailed is called before onLoadFailed.
                        if (error == null) {
                            callback.onShowFailed(0, "onLoadFailed", adReq);
                            callback.onLoadFailed(0, "onLoadFailed", adReq);
                        } else {
                            callback.onShowFailed(error.getCode(), error.getMsg(), adReq);
                            callback.onLoadFailed(error.getCode(), error.getMsg(), adReq);
                        }
                    }

                    @Override
                    public void onADLoaded(SpreadLoadListener.SpreadAd spreadAd) {
                        // The parameter spreadAd shadows the field, so the field is reached as
                        // SpreadAdLoader.this. The wrapper gets fixed metadata (style 10, material
                        // type 4, behavior 0, cp "ruhai", empty request id) plus the SDK ad's
                        // eCPM.
                        SpreadAdLoader.this.spreadAd = new YdSpreadAd(spreadAd, adReq);
                        SpreadAdLoader.this.spreadAd.setAdFactory(factory);
                        SpreadAdLoader.this.spreadAd.setAdStyle(10);
                        SpreadAdLoader.this.spreadAd.setMaterialType(4);
                        SpreadAdLoader.this.spreadAd.setBehavior(0);
                        SpreadAdLoader.this.spreadAd.setCp("ruhai");
                        SpreadAdLoader.this.spreadAd.setAdRequestId("");
                        SpreadAdLoader.this.spreadAd.setEcpm(spreadAd.getEcpm());
                        // spread is assigned from build() before requestSpread starts the load, so
                        // the wrapper can later destroy it and upload bid results through it.
                        SpreadAdLoader.this.spreadAd.setYdSpread(spread);
                        // The callback gets the same wrapper twice: onAdReady first, then
                        // onAdLoad.
                        callback.onAdReady(SpreadAdLoader.this.spreadAd);
                        callback.onAdLoad(SpreadAdLoader.this.spreadAd);
                    }
                })
                .setSpreadListener(new AdViewSpreadListener() {
                    @Override
                    public void onAdClose() {
                        if (spreadAd != null) {
                            spreadAd.onAdClose();
                        }
                    }

                    @Override
                    public void onAdDisplay() {
                        if (spreadAd != null) {
                            // A display event is forwarded to the wrapper as onAdLoad.
                            spreadAd.onAdLoad();
                        }
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        // Display failures go through the same onShowFailed/onLoadFailed pair as load
                        // failures.
                        callback.onShowFailed(error.getCode(), error.getMsg(), adReq);
                        callback.onLoadFailed(error.getCode(), error.getMsg(), adReq);
                    }

                    @Override
                    public void onAdClick(String s) {
                        if (spreadAd != null) {
                            // A click is forwarded to the wrapper as onAdShow2, and the string the
                            // SDK passes is ignored.
                            spreadAd.onAdShow2();
                        }
                    }
                })
                .build();
        // The results arrive later through the listeners above, so spreadAd is still null when
        // load returns.
        spread.requestSpread();
    }
}
