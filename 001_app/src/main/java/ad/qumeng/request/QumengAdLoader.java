/*
 * Requests one splash ad from the ad SDK for an AdRequest and reports the result to a
 * SplashBindable. loadAd builds request parameters from the request's slot id plus a load
 * listener, gets a request object from the AiClkAdManager singleton and invokes it, so the result
 * comes through the listener rather than a return value. Every failure path calls onLoadFailed and
 * then onShowFailed with code 0. On success the SDK object is wrapped in a QumengSplashAd that
 * carries the card factory and fixed attributes.
 */
package ad.qumeng.request;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

public class QumengAdLoader {

    /**
     * adRequest.adContentItem.content must be non-null; otherwise the exception is caught below
     * and reported like any other failure.
     */
    public void loadAd(AdRequest adRequest, CardFactory cardFactory, SplashBindable bindable) {
        try{
            AdRequestParam adRequestParam = new AdRequestParam.Builder()
                    .adslotID(adRequest.adContentItem.content.slotId)
                    .adType(6)
                    .adLoadListener(new AdRequestParam.ADLoadListener() {
                        @Override
                        public void onADLoaded(IMultiAdObject adObject) {
                            // A null result counts as a failure: onLoadFailed then onShowFailed, both with
                            // code 0, and no ad object is built.
                            if(adObject == null){
                                bindable.onLoadFailed(0, "response null", adRequest);
                                bindable.onShowFailed(0, "response null", adRequest);
                                return;
                            }
                            QumengSplashAd qumengSplashAd = new QumengSplashAd(adObject, adRequest);
                            qumengSplashAd.setAdFactory(cardFactory);
                            qumengSplashAd.setAdStyle(10);
                            qumengSplashAd.setMaterialType(4);
                            qumengSplashAd.setBehavior(0);
                            qumengSplashAd.setCp("qtt");
                            qumengSplashAd.setAdRequestId("");
                            // Only the eCPM comes from the response; every other attribute set
                            // above is the same for each ad.
                            qumengSplashAd.setEcpm(adObject.getECPM());
                            // Listeners are told in this order: onAdReady first, then onAdLoad.
                            bindable.onAdReady(qumengSplashAd);
                            bindable.onAdLoad(qumengSplashAd);
                        }

                        @Override
                        public void onAdFailed(String s) {
                            bindable.onLoadFailed(0, s, adRequest);
                            bindable.onShowFailed(0, s, adRequest);
                        }
                    }).build();

            // A null request object is reported as a failure here, and the listener built above is
            // then never used.
            IMultiAdRequest adRequest_m = AiClkAdManager.getInstance().createAdRequest();
            if (adRequest_m == null) {
                bindable.onLoadFailed(0, "request null", adRequest);
                bindable.onShowFailed(0, "request null", adRequest);
                return;
            }

            adRequest_m.invokeADV(adRequestParam);
        }catch (Exception e){
            // Exceptions from setup or invoke get the same failure pair, with the exception
            // message, which may be null, as the text.
            e.printStackTrace();
            bindable.onLoadFailed(0, e.getMessage(), adRequest);
            bindable.onShowFailed(0, e.getMessage(), adRequest);
        }
    }

}
