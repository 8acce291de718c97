/*
 * Builds a native-ad slot from an AdRequest, sends it to the bytedance SDK's native loader, and
 * turns each returned TTNativeAd into a TtNativeAdWrapper. Each wrapper gets the given card
 * factory, a style, a material type, a behavior, the "toutiao" provider tag, a request id and a
 * bid price. Results go back through NativeAdLoadListener: onAdReady gets each wrapper as it is
 * built, then onAdLoaded gets the whole list. SDK errors and empty results both call onLoadFailed
 * and then onShowFailed with the same code and message.
 */
package ad.provider.toutiao.nativead;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;

import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.layout.spec.LayoutSpec;
import app.card.item.factory.CardFactory;
import app.ad.request.AdRequest;
import ad.provider.toutiao.CsjAdUtils;
import ad.manager2.AdManager;

public class TtNativeAdLoader {

    public void loadNativeAds(Context context, AdRequest adRequest, CardFactory cardFactory, NativeAdLoadListener listener) {

        int loadCount = adRequest.adContentItem.content.reqCount;
        // A zero or negative configured count still requests one ad. For example, reqCount 0
        // requests 1 and reqCount 3 requests 3.
        if (loadCount <= 0) {
            loadCount = 1;
        }
        // The accepted image size comes straight from the request's width and height, and the
        // native ad type 1 is passed to the SDK as it stands.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adRequest.adContentItem.content.codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adRequest.width, adRequest.height)
                .setNativeAdType(1)
                .setAdCount(loadCount); //请求广告数量

        LayoutSpec layoutSpec = adRequest.ttOption;
        // The load sequence and prime rit are set only when ttOption exists and has a non-empty
        // name; otherwise the slot is built without them. The debug log is written only when the
        // config manager has debug enabled.
        if (layoutSpec != null && !TextUtils.isEmpty(layoutSpec.name)){
            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                YYLog.logD("tt_record", "banner自渲染：请求前设置请求轮数及代码位，siteId = " + adRequest.siteId + " loadSeq = " + layoutSpec.layout + " primeRit = " + layoutSpec.name);
            }
            builder.setAdloadSeq(layoutSpec.layout).setPrimeRit(layoutSpec.name);
        }

        AdSlot slot = builder.build();

        //请求广告
        TTAdSdk.getAdManager().createAdNative(context).loadNativeAd(slot, new TTAdNative.NativeAdListener() {
            // SDK failures reach the listener as both a load failure and a show failure, with the
            // SDK's own code and message.
            @Override
            public void onError(int code, String message) {
                listener.onLoadFailed(code, message, adRequest);
                listener.onShowFailed(code, message, adRequest);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {

                // A null or empty list counts as a failure with code 0. The early return means
                // onAdLoaded is never called with an empty list.
                if (ads == null || ads.isEmpty()) {
                    listener.onLoadFailed(0, "list empty", adRequest);
                    listener.onShowFailed(0, "list empty", adRequest);
                    return;
                }
                List<NativeAd2> adList = new ArrayList<>();
                for (TTNativeAd ad : ads) {
                    TtNativeAdWrapper nativeAdWrapper = new TtNativeAdWrapper(ad, adRequest);
                    nativeAdWrapper.setAdFactory(cardFactory);
                    // isCustomized is true only when the constructor parsed a CommerceExtra whose
                    // hasLiveAndProduct holds. Such ads get style 64; the others take the
                    // request's requestAdType.
                    if (nativeAdWrapper.isCustomized()) {
                        nativeAdWrapper.setAdStyle(64);
                    } else {
                        nativeAdWrapper.setAdStyle(adRequest.requestAdType);
                    }

                    nativeAdWrapper.setMaterialType(CsjAdUtils.getImageMode(ad));
                    nativeAdWrapper.setBehavior(CsjAdUtils.getInteractionType(ad));

                    nativeAdWrapper.setCp("toutiao");
                    nativeAdWrapper.setAdRequestId(CsjAdUtils.getRequestId(ad));
                    nativeAdWrapper.setEcpm(CsjAdUtils.getBiddingPrice(ad));
                    // Each wrapper reaches the listener twice: once here, one at a time, and again
                    // in the list passed to onAdLoaded after the loop.
                    listener.onAdReady(nativeAdWrapper);
                    adList.add(nativeAdWrapper);
                }
                listener.onAdLoaded(adList);
            }
        });

    }
}
