/*
 * Requests one template native-feed ad from the ByteDance open-ad SDK for an AdRequest. It wraps
 * the ad as a NativeExpressAd with the given CardFactory and hands it to a TemplateBindable. The
 * slot carries the request's size, plus a load sequence and prime code id when ttOption names one.
 * Errors and empty results both reach the callback as a load failure followed by a show failure.
 */
package ad.nativeexpress;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.evveza.common.YYLog;

import java.util.List;

import app.ad.sdk.core.data.template.TemplateBindable;
import ad.manager2.AdManager;
import ad.provider.toutiao.CsjAdUtils;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;

public class NativeExpressLoader {

    public void loadNativeExpressAd2(Context context, AdRequest request, CardFactory cardFactory, TemplateBindable callback) {
        // The template size comes from the request, while the image size is fixed at 640 x 320.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(request.adContentItem.content.codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(request.width,request.height)//期望模板广告view的size
                .setImageAcceptedSize(640, 320);

        app.layout.spec.LayoutSpec spec = request.ttOption;
        // The load sequence and prime code id are added only when ttOption exists with a non-empty
        // name, and the log appears only in debug mode.
        if (spec!=null && !TextUtils.isEmpty(spec.name)){
            if (AdManager.getInstance().getConfigManager().isDebug()){
                YYLog.logD("tt_record", "模板信息流：请求前设置请求轮数及代码位，siteId = " + request.siteId + " loadSeq = " + request.ttOption.layout + " primeRit = " + request.ttOption.name);
            }
            adSlotBuilder.setAdloadSeq(request.ttOption.layout)
                    .setPrimeRit(request.ttOption.name);
        }

        //加载广告
        TTAdSdk.getAdManager().createAdNative(context)
                .loadNativeExpressAd(adSlotBuilder.build(), new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Both failure callbacks fire, load first and then show, with the SDK's
                        // code and message.
                        callback.onLoadFailed(code, message, request);
                        callback.onShowFailed(code, message, request);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty list counts as failure with code 0 and the message
                        // "null", giving the same two callbacks as an SDK error.
                        if (ads == null || ads.size() == 0) {
                            callback.onLoadFailed(0, "null", request);
                            callback.onShowFailed(0, "null", request);
                            return;
                        }

                        // Only the first ad is wrapped, and any further entries in the list are
                        // ignored. It gets the card factory, style 15 and an eCPM from
                        // CsjAdUtils.getBiddingPrice.
                        NativeExpressAd expressAd = new NativeExpressAd(ads.get(0), request);
                        expressAd.setAdFactory(cardFactory);
                        expressAd.setAdStyle(15);
                        expressAd.setMaterialType(4);
                        expressAd.setBehavior(0);
                        expressAd.setCp("toutiao");
                        expressAd.setAdRequestId("");
                        expressAd.setEcpm(CsjAdUtils.getBiddingPrice(ads.get(0)));
                        // onAdReady runs before bindAd, so the callback is told the ad is ready
                        // before binding it.
                        callback.onAdReady(expressAd);
                        callback.bindAd(expressAd);

                    }
                });
    }

}
