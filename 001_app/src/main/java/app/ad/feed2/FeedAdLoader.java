/*
 * Loads self-rendered feed ads through the SDK stream API and wraps each one in a FeedAd. The slot
 * asks for the request's reqCount (at least one), uses the request size as the accepted image
 * size, and is tagged with a load sequence and prime rit when ttOption names one. On success each
 * ad is configured from its own SDK data and announced with onAdReady, and then the whole batch
 * goes to onAdLoaded. An error or an empty result calls onLoadFailed followed by onShowFailed.
 */
package app.ad.feed2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;

import app.card.item.factory.CardFactory;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.layout.spec.LayoutSpec;
import ad.provider.toutiao.CsjAdUtils;
import ad.manager2.AdManager;

public class FeedAdLoader
{
    public void loadFeedAd(Context activity, final AdRequest request, final CardFactory cardFactory,
            final NativeAdLoadListener listener) {
        // A non-positive reqCount is raised to 1, so the slot always asks for at least one ad. For
        // example, 0 or -3 becomes 1.
        int mainIndex = request.adContentItem.content.reqCount;
        if (mainIndex <= 0){
            mainIndex = 1;
        }

        // Unlike the banner slot, the request width and height set the accepted image size, and no
        // express view size is given.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(request.adContentItem.content.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(request.width, request.height)
                .setAdCount(mainIndex);

        LayoutSpec spec = request.ttOption;
        // The load sequence (from spec.layout) and the prime rit are applied only when ttOption
        // has a non-empty name. Logging depends on the config manager's flag.
        if (spec != null && !TextUtils.isEmpty(spec.name) ){
            if (AdManager.getInstance().getConfigManager().isLogEnabled() ){
                YYLog.logD("tt_record","自渲染贴片：请求前设置请求轮数及代码位，siteId = " + request.siteId
                        + " loadSeq = " + request.ttOption.layout + " primeRit = " + request.ttOption.name);
            }

            // 设置请求轮数及代码位
            builder.setAdloadSeq(request.ttOption.layout);
            builder.setPrimeRit(request.ttOption.name);
        }

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadStream(builder.build(), new TTAdNative.FeedAdListener() {
            // An SDK error is reported as both a load failure and a show failure.
            @Override public void onError(int errorCode, String message) {
                listener.onLoadFailed(errorCode,message,request);
                listener.onShowFailed(errorCode,message,request);
            }

            @Override public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty list counts as a failure with code 0 and message "list empty".
                if( list == null || list.isEmpty()) {
                    listener.onLoadFailed(0,"list empty",request);
                    listener.onShowFailed(0,"list empty",request);
                    return;
                }

                List<NativeAd2> list2 = new ArrayList<>();
                for (TTFeedAd tf : list) {
                    // The style is 64 when the ad is customized, meaning CommerceExtra was built
                    // and reports live and product data. Otherwise it is request.requestAdType.
                    // Material type, behavior, request id and eCPM are read from each SDK ad
                    // through CsjAdUtils.
                    FeedAd ad = new FeedAd(tf, request);
                    ad.setAdFactory(cardFactory);
                    if(ad.isCustomized()){
                        ad.setAdStyle(64);
                    } else {
                        ad.setAdStyle(request.requestAdType);
                    }
                    ad.setMaterialType(CsjAdUtils.getImageMode(tf));
                    ad.setBehavior(CsjAdUtils.getInteractionType(tf));
                    ad.setCp("toutiao");
                    ad.setAdRequestId(CsjAdUtils.getRequestId(tf));

                    //竞价信息
                    ad.setEcpm(CsjAdUtils.getBiddingPrice(tf));

                    // onAdReady fires inside the loop, one ad at a time, before onAdLoaded
                    // receives the full list in the SDK's order. For example, three returned ads
                    // give three onAdReady calls and then one onAdLoaded with three entries.
                    listener.onAdReady(ad);
                    list2.add(ad);
                }

                listener.onAdLoaded(list2);
            }
        });
    }

}
