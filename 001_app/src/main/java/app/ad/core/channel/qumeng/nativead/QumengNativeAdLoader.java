package app.ad.core.channel.qumeng.nativead;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import java.util.ArrayList;
import java.util.List;

import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.qumeng.QumengAdUtils;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

/**
 * Sends one feed request to the Qumeng SDK and hands the wrapped ad to the listener.
 */
public class QumengNativeAdLoader {

    public static final int AD_TYPE_FEED = 3;

    public void loadAd(AdRequest adRequest, CardFactory cardFactory, NativeAdLoadListener listener) {
        try {
            AdRequestParam adRequestParam = new AdRequestParam.Builder()
                    .adslotID(adRequest.adContentItem.content.slotId)
                    .adType(AD_TYPE_FEED)
                    .adLoadListener(new AdRequestParam.ADLoadListener() {
                        @Override
                        public void onADLoaded(IMultiAdObject adObject) {
                            if (adObject == null) {
                                listener.onLoadFailed(0, "response null", adRequest);
                                listener.onShowFailed(0, "response null", adRequest);
                                return;
                            }
                            QumengNativeAd nativeAd = new QumengNativeAd(adObject, adRequest);
                            nativeAd.setAdFactory(cardFactory);
                            nativeAd.setAdStyle(adRequest.requestAdType);
                            nativeAd.setMaterialType(QumengAdUtils.getMaterialCategory(adObject));
                            nativeAd.setBehavior(QumengAdUtils.getInteractionCode(adObject));
                            nativeAd.setCp("qtt");
                            nativeAd.setAdRequestId("");
                            nativeAd.setEcpm(adObject.getECPM());
                            listener.onAdReady(nativeAd);
                            List<NativeAd2> list = new ArrayList<>();
                            list.add(nativeAd);
                            listener.onAdLoaded(list);
                        }

                        @Override
                        public void onAdFailed(String s) {
                            listener.onLoadFailed(0, s, adRequest);
                            listener.onShowFailed(0, s, adRequest);
                        }
                    }).build();

            IMultiAdRequest request = AiClkAdManager.getInstance().createAdRequest();
            if (request == null) {
                listener.onLoadFailed(0, "request null", adRequest);
                listener.onShowFailed(0, "request null", adRequest);
                return;
            }
            request.invokeADV(adRequestParam);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onLoadFailed(0, e.getMessage(), adRequest);
            listener.onShowFailed(0, e.getMessage(), adRequest);
        }
    }
}
