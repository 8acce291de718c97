/*
 * Requests one express banner from the SDK for an AdRequest and wraps the first result in a
 * BannerAd. The slot is built from the request's code id and size, and is tagged with a load
 * sequence and prime rit when request.ttOption names one. Results arrive through the SDK listener
 * and go to a TemplateBindable. Any failure calls onLoadFailed and then onShowFailed. Success
 * fills in the ad's fixed metadata and price, then calls onAdReady and then bindAd.
 */
package app.ad.banner5;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.evveza.common.YYLog;

import java.util.List;

import app.card.item.factory.CardFactory;
import app.ad.sdk.core.data.template.TemplateBindable;
import app.ad.request.AdRequest;
import app.layout.spec.LayoutSpec;
import ad.provider.toutiao.CsjAdUtils;
import ad.manager2.AdManager;

public class BannerAdLoader {

    public void loadBannerAd(Context activity, final AdRequest request, final CardFactory cardFactory,
            final TemplateBindable listener) {
        // Exactly one ad is requested. The express view size comes from request.width and
        // request.height, while the accepted image size is fixed at 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(request.adContentItem.content.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(request.width, request.height)
                .setImageAcceptedSize(640, 320);

        LayoutSpec spec = request.ttOption;
        // The load sequence (taken from spec.layout) and the prime rit are set only when ttOption
        // exists with a non-empty name. The debug log line is written only when the config manager
        // has logging enabled.
        if (spec != null && !TextUtils.isEmpty(spec.name) ){
            if (AdManager.getInstance().getConfigManager().isLogEnabled() ){
                YYLog.logD("tt_record","模板banner：请求前设置请求轮数及代码位，siteId = " + request.siteId
                        + " loadSeq = " + request.ttOption.layout + " primeRit = " + request.ttOption.name);
            }

            // 设置请求轮数及代码位
            builder.setAdloadSeq(request.ttOption.layout);
            builder.setPrimeRit(request.ttOption.name);
        }

        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(
                builder.build(), new TTAdNative.NativeExpressAdListener() {
                    // An SDK error is reported twice, as a load failure and then as a show
                    // failure, with the same code and message.
                    @Override public void onError(int errorCode, String message) {
                        listener.onLoadFailed(errorCode,message,request);
                        listener.onShowFailed(errorCode,message,request);
                    }

                    @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // A null or empty result counts as a failure with code 0 and message
                        // "null".
                        if (list == null || list.size() == 0) {
                            listener.onLoadFailed(0,"null",request);
                            listener.onShowFailed(0,"null",request);
                            return;
                        }

                        // Only the first returned ad is wrapped, and any further ads in the list
                        // are dropped.
                        int mainIndex = 0;
                        BannerAd ad = new BannerAd(list.get(mainIndex), request);
                        ad.setAdFactory(cardFactory);
                        // Style, material type, behavior, cp and request id are fixed constants
                        // here, not read from the creative as the feed loader does.
                        ad.setAdStyle(16);
                        ad.setMaterialType(4);
                        ad.setBehavior(0);
                        ad.setCp("toutiao");
                        ad.setAdRequestId("");

                        // The price is set from the SDK bidding price before either listener call,
                        // so both callbacks receive the ad with its eCPM already filled in.
                        ad.setEcpm(CsjAdUtils.getBiddingPrice(list.get(mainIndex)));
                        listener.onAdReady(ad);
                        listener.bindAd(ad);
                    }
                });
    }
}
