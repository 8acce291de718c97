/*
 * Loads one feed native ad from DMAdSdk for an AdRequest and reports the outcome to a
 * NativeAdLoadListener. The request's code id and request id go into a DMAdConfig, and the SDK
 * answers asynchronously through DMLoadNativeAdListener. A non-null ad is wrapped in a
 * DomobNativeAdWrapper and configured with the factory, style, material type, behavior and price,
 * then onAdReady and onAdLoaded fire in that order. Each of the three failure paths (null context,
 * null ad, SDK failure) calls onLoadFailed and then onShowFailed with code 0.
 */
package com.evveza.ad.partner.domob.feed;

import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;

import java.util.ArrayList;

import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import adapter.domob.DomobAdTypeUtils;
import adapter.domob.nativead.DomobNativeAdWrapper;

public class DoMobNativeFeed {

    public void loadFeedNativeAd2(Context context, AdRequest adRequest, CardFactory adFactory, final NativeAdLoadListener listener) {
        // The listener is called without a check, so it must be non-null; a null context ends the
        // request before the SDK is touched.
        if (context == null) {
            listener.onLoadFailed(0, "context is null", adRequest);
            listener.onShowFailed(0, "context is null", adRequest);
            return;
        }

        // adRequest.adContentItem.content is read without checks, so the whole chain must be
        // non-null here.
        DMAdConfig adSlot = new DMAdConfig()
                .setCodeId(adRequest.adContentItem.content.codeId)
                .setRequestId(adRequest.requestId);
        DMAdSdk.getInstance().loadFeedNativeAd(context, adSlot, new DMLoadNativeAdListener() {
            @Override
            public void onSuccess(DMNativeAd dmNativeAd) {
                if (dmNativeAd == null) {
                    listener.onLoadFailed(0, "obj is null", adRequest);
                    listener.onShowFailed(0, "obj is null", adRequest);
                    return;
                }
                DomobNativeAdWrapper nativeAd = new DomobNativeAdWrapper(dmNativeAd, adRequest);
                nativeAd.setAdFactory(adFactory);
                nativeAd.setAdStyle(adRequest.requestAdType);
                nativeAd.setMaterialType(DomobAdTypeUtils.getMaterialType(dmNativeAd));
                nativeAd.setBehavior(DomobAdTypeUtils.getAdActionType(dmNativeAd));

                nativeAd.setCp("domob");
                nativeAd.setAdRequestId("");
                // The SDK bid price is narrowed to int before it becomes the wrapper's ecpm.
                nativeAd.setEcpm((int) dmNativeAd.getBidPrice());
                listener.onAdReady(nativeAd);
                // onAdLoaded gets a one-element list holding the same wrapper instance that
                // onAdReady just received.
                listener.onAdLoaded(new ArrayList<NativeAd2>() {
                    {
                        add(nativeAd);
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                // The SDK's own error code is dropped, so listeners see 0 together with the SDK
                // message.
                listener.onLoadFailed(0, message, adRequest);
                listener.onShowFailed(0, message, adRequest);
            }
        });
    }
}
