/*
 * Requests one native feed ad from the ad SDK for the slot and size in the AdRequest and reports
 * the outcome to the NativeAdLoadListener. On success the advert's data is wrapped in a FeedAd and
 * configured with the factory, style, price and the advert handle. It is then passed to onAdReady
 * and, as a one-element list, to onAdLoaded. On failure both onLoadFailed and onShowFailed are
 * called, with the SDK's code and description or with an empty message when the advert or its data
 * is missing.
 */
package ad.feed;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdData;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.natives.EvvitraNativeADListener;
import cn.evvitra.ad.inland.core.natives.EvvitraNativeAd;

import java.util.ArrayList;
import java.util.List;

import ad.manager2.AdManager;
import app.card.item.factory.CardFactory;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;

/**
 * Loads one feed ad through the Evvitra SDK and hands it to the sender wrapped as a FeedAd.
 */
public class FeedAdLoader {

    private static final String TAG = "RSFeed";

    public void loadFeed(AdRequest adRequest, CardFactory adFactory, NativeAdLoadListener sender){
        // The slot ID is read through adRequest.adContentItem.content, which must be non-null when
        // this runs.
        final EvvitraSlotConfig config = new EvvitraSlotConfig.Builder()
                .setSlotID(adRequest.adContentItem.content.slotId)
                .setSize(adRequest.width,adRequest.height)
                .setTolerateTime(5f)
                .setImageScale(4)
                .build();
        EvvitraNativeAd.fetchFeedsAd(AdManager.getApplication2(), config, new EvvitraNativeADListener() {


            /**
             * 广告加载失败
             * @param evvitraAdError //对应的失败原因描述
             */
            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
                // A null error ends the callback, so the sender gets neither failure call for it.
                if (evvitraAdError == null) {
                    return;
                }
                String resultMessage =  "onAdShowFailure: code:" + evvitraAdError.code +
                        " msg:" + evvitraAdError.desc;
                // Both calls pass 0 as the code, and the SDK code appears only in the message; for
                // example, code 5 with desc timeout gives "code:5 msg:timeout".
                sender.onLoadFailed(0, "code:" + evvitraAdError.code +
                        " msg:" + evvitraAdError.desc, adRequest);
                sender.onShowFailed(0, "code:" + evvitraAdError.code +
                        " msg:" + evvitraAdError.desc, adRequest);
            }

            /**
             * 加载广告成功执行
             * @param evvitraNativeAdvert //广告加载器
             */
            @Override
            public void onAdLoadSuccess(EvvitraNativeAdvert evvitraNativeAdvert) {
                // A missing advert or missing data is reported as both a load and a show failure
                // with an empty message.
                if (evvitraNativeAdvert == null || evvitraNativeAdvert.getEvvitraNativeAdData() == null) {
                    sender.onLoadFailed(0, "", adRequest);
                    sender.onShowFailed(0, "", adRequest);
                    return;
                }

                List<NativeAd2> list = new ArrayList<>();
                EvvitraNativeAdData evvitraNativeAdData = evvitraNativeAdvert.getEvvitraNativeAdData();
                FeedAd adObject = new FeedAd(evvitraNativeAdData, adRequest);
                adObject.setAdFactory(adFactory);
                adObject.setAdStyle(adRequest.requestAdType);
                adObject.setCp("ruishisdk");
                adObject.setAdRequestId("");
                adObject.setMaterialType(2);
                // The SDK price is cast to int, which drops the fraction, so 12.9 becomes 12.
                adObject.setEcpm((int) evvitraNativeAdData.getPrice());
                // The advert is attached before the sender sees the object because createView,
                // getTitle and notifyWinPrice on FeedAd read it.
                adObject.setAdvert(evvitraNativeAdvert);

                list.add(adObject);
                // onAdReady receives the single ad before onAdLoaded receives the list that holds
                // it.
                sender.onAdReady(adObject);
                sender.onAdLoaded(list);
            }
        });
    }
}
