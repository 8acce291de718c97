/*
 * Requests native ads from the Oppo SDK for one ad slot and wraps each returned item in an
 * OppoNativeAd. A non-empty result calls onAdReady once per ad, then onAdLoaded once with the
 * whole list. An empty list or an SDK failure calls both onLoadFailed and onShowFailed with the
 * same code and message. Each call builds a new SDK loader from the slot's code id.
 */
package app.ad.core.platform.oppo.feed;

import android.content.Context;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayList;
import java.util.List;

import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;
import app.ad.oppo.OppoCreativeTypes;

public class OppoNativeLoader {

    public void loadAds(Context context, AdRequest adSlot, CardFactory cardFactory, NativeAdLoadListener listener) {

        INativeAdvanceLoadListener nativeAdvanceLoadListener = new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {

                // A null or empty result counts as a failure with code 0, reported both as a load
                // failure and as a show failure.
                if (null == list || list.size() <= 0) {
                    listener.onLoadFailed(0, "list null", adSlot);
                    listener.onShowFailed(0, "list null", adSlot);
                    return;
                }

                List<NativeAd2> nativeAd2s = new ArrayList<>();
                for (INativeAdvanceData adItem : list) {
                    OppoNativeAd oppoNativeAd = new OppoNativeAd(adItem, adSlot);
                    oppoNativeAd.setAdFactory(cardFactory);
                    oppoNativeAd.setAdStyle(adSlot.requestAdType);
                    // The mapped material type later decides whether OppoNativeAd.bindViews binds
                    // a video media view.
                    oppoNativeAd.setMaterialType(OppoCreativeTypes.mapCreativeType(adItem));
                    oppoNativeAd.setBehavior(12);
                    oppoNativeAd.setCp("oppo");
                    oppoNativeAd.setAdRequestId("");
                    oppoNativeAd.setEcpm(adItem.getECPM());
                    // The ad's own eCPM is set back on it as its bid price, so the wrapper and the
                    // SDK item carry the same value.
                    adItem.setBidECPM(adItem.getECPM());
                    nativeAd2s.add(oppoNativeAd);
                    listener.onAdReady(oppoNativeAd);
                }

                listener.onAdLoaded(nativeAd2s);
            }

            @Override
            public void onAdFailed(int code, String msg) {

                listener.onLoadFailed(code, msg, adSlot);
                listener.onShowFailed(code, msg, adSlot);
            }

        };

        // The code id comes from the slot's content item, and loadAd runs only after the listener
        // has been built and passed in.
        NativeAdvanceAd nativeAdvanceAd = new NativeAdvanceAd(context, adSlot.adContentItem.content.codeId, nativeAdvanceLoadListener);
        nativeAdvanceAd.loadAd();
    }

}
