/*
 * Requests native ads for a slot from the KsAdSDK load manager, wraps each returned ad in a
 * KsNativeAdWrapper and hands them to a NativeAdLoadListener. The number requested comes from the
 * slot's reqCount. Extra data turns on live status and live style and passes along the slot's
 * shake setting. Each failure (no load manager, an SDK error, or a null or empty list) calls
 * onLoadFailed and then onShowFailed. On success, onAdReady fires once per ad as it is wrapped,
 * and onAdLoaded receives the full list at the end.
 */
package ks.nativead;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;

import java.util.ArrayList;
import java.util.List;

import app.card.item.factory.CardFactory;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.ad.kuaishou.KsAdUtil;

public class KsNativeAdLoader {

    public void loadNativeAd(final AdRequest adSlot, final CardFactory cardFactory, final NativeAdLoadListener listener) {

        int adCount = adSlot.adContentItem.content.reqCount;
        // A count of zero or less still requests one ad, so reqCount 0 becomes 1.
        if (adCount <= 0) {
            adCount = 1;
        }

        NativeAdExtraData data = new NativeAdExtraData();
        data.setShowLiveStatus(1);
        data.setShowLiveStyle(1);
        data.setEnableShake(adSlot.adContentItem.isShakeEnabled());
        // Long.parseLong throws NumberFormatException when slotId is not a decimal number, before
        // any listener call.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSlot.adContentItem.content.slotId))
                .setNativeAdExtraData(data)
                .adNum(adCount) // 请求广告数量
                .build();

        // Checked before loading so a missing load manager is reported through the listener rather
        // than failing on the next call.
        if (KsAdSDK.getLoadManager() == null) {
            listener.onLoadFailed(0, "null manager", adSlot);
            listener.onShowFailed(0, "null manager", adSlot);
            return;
        }

        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                listener.onLoadFailed(code, msg, adSlot);
                listener.onShowFailed(code, msg, adSlot);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if (list == null || list.isEmpty()) {
                    listener.onLoadFailed(0, "empty", adSlot);
                    listener.onShowFailed(0, "empty", adSlot);
                }else {
                    List<NativeAd2> objects = new ArrayList<>();
                    for (KsNativeAd nativeAd:list) {
                        KsNativeAdWrapper nativeAdWrapper = new KsNativeAdWrapper(nativeAd, adSlot);
                        nativeAdWrapper.setAdFactory(cardFactory);
                        // Style comes from the request, while material type and behavior are
                        // derived from each ad through KsAdUtil.
                        nativeAdWrapper.setAdStyle(adSlot.requestAdType);
                        nativeAdWrapper.setMaterialType(KsAdUtil.mapMaterialType(nativeAd));
                        nativeAdWrapper.setBehavior(KsAdUtil.getInteractionStyle(nativeAd));
                        nativeAdWrapper.setCp("kuaishou");
                        nativeAdWrapper.setAdRequestId("");
                        // Each wrapper keeps its own ad's eCPM, which reportEvent and setCountDown
                        // use later.
                        nativeAdWrapper.setEcpm(nativeAd.getECPM());
                        listener.onAdReady(nativeAdWrapper);
                        objects.add(nativeAdWrapper);
                    }
                    // The list keeps the SDK's order, so onAdLoaded sees the same ordering in
                    // which onAdReady fired.
                    listener.onAdLoaded(objects);
                }
            }
        });
    }
}
