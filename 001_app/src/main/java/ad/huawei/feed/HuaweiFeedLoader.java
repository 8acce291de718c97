/*
 * Requests one HMS native ad for the request's slot and turns it into a HuaweiFeedAd for a
 * NativeAdLoadListener. loadFeedAd configures the loader with muted video, multiple images and a
 * bidding parameter for the slot, then starts the load. The SDK then calls buildFeedAd on success
 * or onAdFailed on failure. The built ad is kept in currentAd so the SDK's click and impression
 * callbacks, which carry no ad, can reach it.
 */
package ad.huawei.feed;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

import ad.manager2.AdManager;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;
import app.card.item.factory.CardFactory;
import app.honor.NativeAdUtils;

public class HuaweiFeedLoader {

    /**
     * Holds the ad from the latest successful load. The click and impression callbacks act on
     * whatever it holds when they fire, and do nothing while it is null.
     */
    public HuaweiFeedAd currentAd;

    /**
     * A null ad reports both load and show failure.
     */
    private void buildFeedAd(NativeAdLoadListener listener, AdRequest adRequest, CardFactory factory, NativeAd nativeAd) {
        if (nativeAd == null) {
            listener.onLoadFailed(0, "list null", adRequest);
            listener.onShowFailed(0, "list null", adRequest);
            return;
        }
        // Video starts muted before the ad is wrapped.
        nativeAd.setVideoConfiguration(new VideoConfiguration.Builder().setStartMuted(true).setAutoPlayNetwork(0).build());
        List<NativeAd2> adList = new ArrayList<>();
        currentAd = new HuaweiFeedAd(nativeAd, adRequest);
        currentAd.setAdFactory(factory);
        currentAd.setAdStyle(adRequest.requestAdType);
        currentAd.setMaterialType(NativeAdUtils.getAdFormat(nativeAd));
        currentAd.setBehavior(NativeAdUtils.getCreativeCategory(nativeAd));
        currentAd.setCp("huawei");
        currentAd.setAdRequestId("");
        // The bidding price is scaled by 100 and truncated to int, so 1.239 becomes 123. A missing
        // bidding info or price gives 0.
        BiddingInfo biddingInfo = nativeAd.getBiddingInfo();
        int price = 0;
        if (biddingInfo != null && biddingInfo.getPrice() != null) {
            price = (int) (biddingInfo.getPrice() * 100);
        }
        currentAd.setEcpm(price);
        adList.add(currentAd);
        // onAdReady runs before onAdLoaded receives the one-element list.
        listener.onAdReady(currentAd);
        listener.onAdLoaded(adList);
    }

    public void loadFeedAd(Context context, AdRequest adRequest, CardFactory factory, NativeAdLoadListener listener) {

        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, adRequest.adContentItem.content.slotId);
        builder.setNativeAdLoadedListener(nativeAd -> buildFeedAd(listener, adRequest, factory, nativeAd))
                .setAdListener(new AdListener() {

                    // An SDK click calls onAdShow2 and an impression calls onAdLoad on the current
                    // ad.
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        NativeAdObject nativeAd = currentAd;
                        if (nativeAd != null) {
                            nativeAd.onAdShow2();
                        }
                    }

                    // A failed load is reported to the listener as both a load and a show failure.
                    @Override
                    public void onAdFailed(int errorCode) {
                        listener.onLoadFailed(errorCode, "onAdFailed", adRequest);
                        listener.onShowFailed(errorCode, "onAdFailed", adRequest);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        NativeAdObject nativeAd = currentAd;
                        if (nativeAd != null) {
                            nativeAd.onAdLoad();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        AdManager.setHideOpenAd(true);
                    }

                });

        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();

        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(4)
                .setVideoConfiguration(videoConfiguration)
                .setRequestMultiImages(true)
                .build();

        NativeAdLoader loader = builder.setNativeAdOptions(adConfiguration).build();
        AdParam.Builder adParamBuilder = new AdParam.Builder();
        BiddingParam params = new BiddingParam();
        // The empty BiddingParam is keyed by the same slot id the loader was built with.
        adParamBuilder.addBiddingParamMap(adRequest.adContentItem.content.slotId, params);
        adParamBuilder.setTMax(500);

        AdParam adParam = adParamBuilder
                .build();
        loader.loadAd(adParam);


    }


}
