/*
 * Requests one Honor picture-text ad for the request's slot and passes the results to a
 * NativeAdLoadListener. Each returned SDK ad is wrapped in a PictureTextAd. It is given its
 * factory, style, material type, behavior, source name, request id and eCPM before it is
 * announced. SDK failures and empty results both reach onLoadFailed and then onShowFailed, with
 * the same code and message.
 */
package ad.picturetext;

import android.content.Context;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.picturetextad.PictureTextAdLoad;

import java.util.ArrayList;
import java.util.List;

import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.honor.HonorUtils;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

public class PictureTextAdLoader {
    public void loadAd2(Context context, AdRequest request, CardFactory cardFactory, NativeAdLoadListener listener) {
        // Render type 1 and an ad count of 1 ask the SDK for a single ad per call.
        AdSlot adSlot = new AdSlot.Builder()
                .setSlotId(request.adContentItem.content.slotId)
                .setRenderType(1)
                .setAdCount(1)
                .build();
        new PictureTextAdLoad.Builder()
                .setAdSlot(adSlot)
                .setPictureTextAdLoadListener(new PictureTextAdLoadListener() {
                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        // Non-numeric codes fall back to 0. For example, "1001" with "timeout"
                        // gives code 1001 and message "1001-timeout", while "abc" gives code 0.
                        int code = 0;
                        try {
                            code = Integer.parseInt(errorCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Every failure is reported twice, first as a load failure and then as a
                        // show failure.
                        listener.onLoadFailed(code, errorCode + "-" + errorMsg, request);
                        listener.onShowFailed(code, errorCode + "-" + errorMsg, request);
                    }

                    @Override
                    public void onAdLoaded(List<PictureTextExpressAd> list) {
                        // A null or empty list is reported as a failure with code 0, so either
                        // onAdLoaded or onLoadFailed is always called.
                        if (list != null && list.size() > 0) {
                            List<NativeAd2> nativeAd2List = new ArrayList<>();
                            PictureTextAd nativeAd2;
                            for (PictureTextExpressAd pictureTextExpressAd : list) {
                                nativeAd2 = new PictureTextAd(pictureTextExpressAd, request);
                                nativeAd2.setAdFactory(cardFactory);
                                nativeAd2.setAdStyle(request.requestAdType);
                                // Video ads get material type 2, which createVideoView and the
                                // size getters depend on; all others get 1.
                                if (pictureTextExpressAd.hasVideo()) {
                                    nativeAd2.setMaterialType(2);
                                } else {
                                    nativeAd2.setMaterialType(1);
                                }
                                nativeAd2.setBehavior(HonorUtils.toAdType(pictureTextExpressAd));
                                nativeAd2.setCp("honor");
                                nativeAd2.setAdRequestId(pictureTextExpressAd.getRequestId());
                                // The eCPM is cast to int, which drops any fraction; for example,
                                // 12.9 becomes 12.
                                nativeAd2.setEcpm((int) pictureTextExpressAd.getEcpm());
                                // onAdReady fires for each ad before onAdLoaded receives the whole
                                // list.
                                listener.onAdReady(nativeAd2);
                                nativeAd2List.add(nativeAd2);
                            }
                            listener.onAdLoaded(nativeAd2List);
                        } else {
                            listener.onLoadFailed(0, "list empty", request);
                            listener.onShowFailed(0, "list empty", request);
                        }
                    }
                }).build().loadAd();
    }
}
