/*
 * Requests a batch of native feed ads from the galtedor SDK and reports the results to a
 * NativeAdLoadListener. loadFeedAd builds an SDK listener first, then creates and starts a muted
 * NativeAd, so results arrive later through that listener. Each returned NativeAdData is wrapped
 * in an MLFeedObj that carries the request, card factory, style, material type and eCPM. Each
 * wrapper is announced through onAdReady, and then all of them are passed together through
 * onAdLoaded. An empty result, an error or a no-fill reports both a load failure and a show
 * failure.
 */
package ad.partner.galtedor.feed;

import android.content.Context;

import com.galtedor.adsdk.nativ.NativeAd;
import com.galtedor.adsdk.nativ.NativeAdData;
import com.evveza.ad.partner.galtedor.feed.MLFeedObj;

import java.util.ArrayList;
import java.util.List;

import app.ad.request.AdRequest;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.card.item.factory.CardFactory;
import app.ad.maple.GaltedorAdUtils;

/**
 * Loads native feed ads from the galtedor SDK and wraps each one for the app's
 * NativeAdLoadListener.
 */
public class GalteDorFeedLoader {

    public void loadFeedAd(Context context, AdRequest adRequest,
                           CardFactory adFactory, NativeAdLoadListener listener) {

        // The request's reqCount sets how many ads to ask for; zero or a negative value falls back
        // to one, so a reqCount of -3 still requests a single ad.
        int count = adRequest.adContentItem.content.reqCount;
        if(count <= 0)
            count = 1;
        NativeAd.NativeAdListener adListener = new NativeAd.NativeAdListener() {

            @Override
            public void onADLoaded(List<NativeAdData> list) {
                // A null or empty list is handled like a no-fill, so onAdLoaded is never called
                // with zero items.
                if(list == null || list.size() <= 0){
                    listener.onLoadFailed(0, "null", adRequest);
                    listener.onShowFailed(0, "null", adRequest);
                    return;
                }

                List<NativeAd2> list1 = new ArrayList<>();
                for(NativeAdData ad : list){
                    MLFeedObj feedObj = new MLFeedObj(ad, adRequest);
                    feedObj.setAdFactory(adFactory);
                    feedObj.setAdStyle(adRequest.requestAdType);
                    feedObj.setMaterialType(GaltedorAdUtils.getMaterialType(ad));
                    feedObj.setBehavior(GaltedorAdUtils.getDisplayType(ad));
                    feedObj.setCp("galtedor");
                    feedObj.setAdRequestId("");
                    feedObj.setEcpm(ad.getEcpm());
                    listener.onAdReady(feedObj);
                    list1.add(feedObj);
                }
                // The list holds the wrappers in the SDK's order and is delivered only after every
                // onAdReady call has fired.
                listener.onAdLoaded(list1);
            }

            @Override
            public void onADError(int i) {
                listener.onLoadFailed(0, "null", adRequest);
                // Only the show failure carries the SDK error code; the load failure always
                // reports 0.
                listener.onShowFailed(i, "null", adRequest);
            }

            @Override
            public void onNoAD() {
                listener.onLoadFailed(0, "null", adRequest);
                listener.onShowFailed(0, "null", adRequest);
            }
        };

        NativeAd nativeAd = new NativeAd(context, adRequest.adContentItem.content.codeId,
                adRequest.width, adRequest.height, count, adListener);
        nativeAd.setMute(true);
        nativeAd.loadAd();
    }

}
