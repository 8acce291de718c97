/*
 * Requests one mix-native ad from the fl.saas SDK. loadAd returns at once, and the SDK callback
 * later either wraps the response for NativeAdLoadListener or reports the failure as both a load
 * and a show failure.
 */
package app.ad.yd.loader;

import android.content.Context;

import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.api.YdSDK;

import java.util.ArrayList;
import java.util.List;

import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;
import app.ad.yd.NativeAdUtils;

public class YdMixNativeLoader {

    private static final String TAG ="RHFeed";

    public void loadAd(Context activity, AdRequest adRequest, CardFactory adFactory, NativeAdLoadListener listener) {

        // The request is keyed by the slot's placeId, with image size taken from the request's
        // width and height.
        YdSDK.loadMixNative(activity, new AdParams.Builder(adRequest.adContentItem.content.placeId)
                .setImageAcceptedWidth(adRequest.width)
                .setImageAcceptedHeight(adRequest.height)
                .build(), new NativeLoadListener() {
            @Override
            public void onNativeAdLoaded(com.fl.saas.api.mixNative.NativeAd nativeResponse) {
                List<NativeAd2> responses = new ArrayList<>();
                // The adapter gets the factory, the requested ad type as style, the material code
                // from getAdType2 (type 3 becomes 2), the SDK's ECPM, and fixed behaviour, cp and
                // request-id values.
                FeedAdAdapter feedAdAdapter = new FeedAdAdapter(nativeResponse, adRequest);
                feedAdAdapter.setAdFactory(adFactory);
                feedAdAdapter.setAdStyle(adRequest.requestAdType);
                feedAdAdapter.setMaterialType(NativeAdUtils.getAdType2(nativeResponse));
                feedAdAdapter.setBehavior(0);
                feedAdAdapter.setCp("ruhai");
                feedAdAdapter.setAdRequestId("");
                feedAdAdapter.setEcpm(nativeResponse.getECPM());
                // onAdReady gets the adapter before onAdLoaded receives it in a one-item list.
                listener.onAdReady(feedAdAdapter);
                responses.add(feedAdAdapter);
                listener.onAdLoaded(responses);
            }

            @Override
            public void onAdFailed(YdError error) {
                // Without an error object both callbacks still fire, using code 0.
                if (error == null) {
                    listener.onLoadFailed(0, "onLoadFailed", adRequest);
                    listener.onShowFailed(0, "onLoadFailed", adRequest);
                } else {
                    listener.onLoadFailed(error.getCode(), error.getMsg(), adRequest);
                    listener.onShowFailed(error.getCode(), error.getMsg(), adRequest);
                }
            }
        });


    }

}
