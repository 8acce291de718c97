/*
 * Runs one JD native ad load for an AdRequest and turns its result into JdNativeAd objects. The
 * slot takes the request's slot id, width and height and an ad type chosen from the request type.
 * On success every returned material becomes a JdNativeAd that shares the one JADNative and one
 * batch list and is configured from the request and JdMaterialHelper.
 */
package app.core.ad.platform.jd.nativead;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;

import java.util.ArrayList;
import java.util.List;

import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.jd.JdMaterialHelper;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

public class JdNativeLoader {

    public void loadNativeAd(AdRequest request, CardFactory provider, NativeAdLoadListener listener) {
        // Request type 61 asks the SDK for ad type 4; any other request type asks for 2.
        int requestType = 2;
        if (request.requestAdType == 61) {
            requestType = 4;
        }
        JADSlot jadSlot = new JADSlot.Builder()
                .setSlotID(request.adContentItem.content.slotId)
                .setImageSize(request.width, request.height)
                .setAdType(requestType)
                .build();
        JADNative jadNative = new JADNative(jadSlot);
        jadNative.loadAd(new JADNativeLoadListener() {
            @Override
            public void onLoadSuccess() {
                List<JADMaterialData> materialData = jadNative.getDataList();
                //判断没有广告素材的异常情况
                if(materialData == null || materialData.isEmpty()) {
                    // A missing or empty list is reported with code 0 and message "empty". It
                    // calls onLoadFailed and then onShowFailed, the same pair of calls used when
                    // the load fails.
                    listener.onLoadFailed(0, "empty", request);
                    listener.onShowFailed(0, "empty", request);
                } else {
                    List<NativeAd2> ads = new ArrayList<>();
                    // One list object is handed to every ad of this load, so a removal in
                    // JdNativeAd.destroy is seen by all of them.
                    List<JdNativeAd> batch = new ArrayList<>();
                    for (JADMaterialData element : materialData) {
                        JdNativeAd jdNativeAd = new JdNativeAd(element, request);
                        // All ads from one load share this JADNative. The last of them destroyed
                        // destroys the shared object.
                        jdNativeAd.jadNative = jadNative;
                        jdNativeAd.batch = batch;
                        batch.add(jdNativeAd);
                        jdNativeAd.setAdFactory(provider);
                        jdNativeAd.setAdStyle(request.requestAdType);
                        jdNativeAd.setMaterialType(JdMaterialHelper.getMaterialType(element));
                        jdNativeAd.setBehavior(JdMaterialHelper.getAdChannel(element));
                        jdNativeAd.setCp("jdsdk");
                        jdNativeAd.setAdRequestId("");
                        // The price comes from the shared JADNative rather than from the element,
                        // so every ad of one load gets the same eCPM.
                        jdNativeAd.setEcpm(jadNative.getJADExtra().getPrice());
                        // Each ad is reported through onAdReady as soon as it is built, and
                        // onAdLoaded then receives the whole list once.
                        listener.onAdReady(jdNativeAd);
                        ads.add(jdNativeAd);
                    }
                    listener.onAdLoaded(ads);
                }
            }

            @Override
            public void onLoadFailure(int code, String msg) {
                listener.onLoadFailed(code, msg, request);
                listener.onShowFailed(code, msg, request);
            }
        });
    }
}
