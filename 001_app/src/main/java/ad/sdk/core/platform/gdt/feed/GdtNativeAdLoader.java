package ad.sdk.core.platform.gdt.feed;

import android.content.Context;

import com.evveza.ad.partner.guangdiantong.feed.GDTNativeFeedObj;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import ads.gdt.GdtAdUtils;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

/**
 * Requests self-rendered native ads from the GDT SDK and hands each one to the listener wrapped as
 * a GDTNativeFeedObj.
 */
public class GdtNativeAdLoader {

    public void loadAd(Context context, AdRequest adRequest, CardFactory cardFactory, NativeAdLoadListener listener) {
        int loadCount = adRequest.adContentItem.content.reqCount;
        if (loadCount <= 0) {
            loadCount = 1;
        }
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, adRequest.adContentItem.content.posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.onLoadFailed(0, "list empty", adRequest);
                    listener.onShowFailed(0, "list empty", adRequest);
                    return;
                }
                List<NativeAd2> adList = new ArrayList<>();
                for (NativeUnifiedADData ad : ads) {
                    GDTNativeFeedObj feedObj = new GDTNativeFeedObj(ad, adRequest);
                    feedObj.setAdFactory(cardFactory);
                    feedObj.setAdStyle(adRequest.requestAdType);
                    feedObj.setMaterialType(GdtAdUtils.getGdtStyleCode(ad));
                    feedObj.setBehavior(GdtAdUtils.getClickActionType(ad));
                    feedObj.setCp("guangdiantong");
                    feedObj.setAdRequestId(GdtAdUtils.getRequestId(ad.getExtraInfo()));
                    feedObj.setEcpm(ad.getECPM());
                    listener.onAdReady(feedObj);
                    adList.add(feedObj);
                }
                listener.onAdLoaded(adList);
            }

            @Override
            public void onNoAD(AdError adError) {
                listener.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), adRequest);
                listener.onShowFailed(adError.getErrorCode(), adError.getErrorMsg(), adRequest);
            }
        });
        nativeUnifiedAD.loadData(loadCount);
    }
}
