/*
 * Requests one native ad from this network for a placement and turns the result into a BeiZiFeedAd
 * delivered through a NativeAdLoadListener. load builds the SDK ad with an anonymous listener,
 * hides the network's ad logo and starts loading; from then on the SDK drives the flow through
 * onAdLoaded, onAdFailed, onAdShown and onAdClick. The created ad object and the SDK handle are
 * kept in fields so that the later shown and click callbacks can reach the ad object.
 */
package app.ads.beizi.feed;

import android.content.Context;

import com.beizi.fusion.NativeUnifiedAd;
import com.beizi.fusion.NativeUnifiedAdListener;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig;
import app.ad.request.AdRequest;
import ad.data.model.NativeAd2;
import ad.data.model.NativeAdLoadListener;
import app.card.item.factory.CardFactory;
import app.ads.beizi.NativeAdUtils;

public class BeiZiFeedLoader {

    public BeiZiFeedAd feedAd;
    public NativeUnifiedAd unifiedAd;

    public void load(Context context, AdRequest adRequest, CardFactory cardFactory, NativeAdLoadListener listener) {
        AdConfig config = adRequest.adContentItem.content;
        // A non-positive timeout becomes 3000; for example loadTimeout 0 gives 3000, while 5000
        // stays 5000.
        int timeout = config.loadTimeout <= 0 ? 3000: config.loadTimeout;
        unifiedAd = new NativeUnifiedAd(context, config.placeId, new NativeUnifiedAdListener() {
            @Override
            public void onAdLoaded(NativeUnifiedAdResponse nativeUnifiedAdResponse) {
                // unifiedAd is assigned when the constructor returns, before loadAd runs, so it is
                // set by the time this callback arrives; both failure kinds are reported with code
                // 0.
                if (nativeUnifiedAdResponse == null || !unifiedAd.isLoaded()) {
                    listener.onLoadFailed(0, "beizi native ad is null", adRequest);
                    listener.onShowFailed(0, "beizi native ad is null", adRequest);
                    return;
                }
                List<NativeAd2> nativeAds = new ArrayList<>();

                feedAd = new BeiZiFeedAd(nativeUnifiedAdResponse, adRequest);
                // The ad gets the SDK handle so its destroy and resume reach the SDK, and the
                // factory so it can be rendered as a card.
                feedAd.setUnifiedAd(unifiedAd);
                feedAd.setAdFactory(cardFactory);
                feedAd.setAdStyle(adRequest.requestAdType);
                feedAd.setMaterialType(NativeAdUtils.getAdType(nativeUnifiedAdResponse));
                feedAd.setBehavior(0);
                feedAd.setCp("SHBZ");
                feedAd.setAdRequestId("");
                // The price comes straight from the response's ECPM.
                feedAd.setEcpm(nativeUnifiedAdResponse.getECPM());
                nativeAds.add(feedAd);
                // The listener first gets the single ad through onAdReady, then a one-element list
                // through onAdLoaded.
                listener.onAdReady(feedAd);
                listener.onAdLoaded(nativeAds);
            }

            @Override
            public void onAdFailed(int i) {
                // The SDK's error code doubles as the message text, so code 3 becomes the message
                // "3".
                listener.onLoadFailed(i, String.valueOf(i), adRequest);
                listener.onShowFailed(i, String.valueOf(i), adRequest);
            }

            @Override
            public void onAdShown() {
                YYLog.logD("BZFeedTest", "onAdShown: ");
                // feedAd is still null if this arrives before a successful load, and then the
                // event is only logged.
                if (feedAd != null) {
                    feedAd.onAdLoad();
                }
            }

            @Override
            public void onAdClick() {
                if (feedAd != null) {
                    feedAd.onAdShow2();
                }
                YYLog.logD("BZFeedTest", "onAdClick: ");
            }
        }, timeout, 3);
        // The logo is hidden before loading starts.
        unifiedAd.setHideAdLogo(true);

        unifiedAd.loadAd();
    }

}
