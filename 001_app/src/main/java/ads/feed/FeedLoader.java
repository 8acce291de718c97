/*
 * Requests one Ks feed ad for the position named in an AdRequest and hands the result to a
 * TemplateBindable. Each failure path (a missing load manager, an SDK error, or an empty result)
 * is reported to the setter as both a load failure and a show failure. On success, the first ad is
 * wrapped in a FeedAd and tagged with a factory, style, material type, behaviour, source and ecpm.
 * It is then passed to onAdReady and bindAd, in that order.
 */
package ads.feed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import app.card.item.factory.CardFactory;
import app.ad.sdk.core.data.template.TemplateBindable;
import app.ad.request.AdRequest;

public class FeedLoader {
    /**
     * 加载feed流广告
     */
    public void loadFeedAd(final AdRequest adSlot, final CardFactory cardFactory, final TemplateBindable setter) {
        // posId must be a decimal long, or Long.parseLong throws NumberFormatException before any
        // setter callback runs; adNum(1) asks for a single ad.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSlot.adContentItem.content.posId))
                .adNum(1).build();

        // Without a load manager, no request can be made, so the failure is reported at once with
        // code 0.
        if (KsAdSDK.getLoadManager() == null) {
            setter.onLoadFailed(0, "null", adSlot);
            setter.onShowFailed(0, "null", adSlot);
            return;
        }

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                setter.onLoadFailed(code, msg, adSlot);
                setter.onShowFailed(code, msg, adSlot);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // A null or empty list is handled like an error with code 0, so the setter gets
                // the same pair of failure calls.
                if (list == null || list.isEmpty()) {
                    setter.onLoadFailed(0, "null", adSlot);
                    setter.onShowFailed(0, "null", adSlot);
                    return;
                }
                // Only the first ad is used, which matches the single-ad request.
                KsFeedAd ad = list.get(0);
                FeedAd feedAd = new FeedAd(ad, adSlot);
                feedAd.setAdFactory(cardFactory);
                feedAd.setAdStyle(15);
                feedAd.setMaterialType(4);
                feedAd.setBehavior(0);
                feedAd.setCp("kuaishou");
                feedAd.setAdRequestId("");
                // The bid price is taken from the SDK ad, so later reportEvent and setCountDown
                // calls on the wrapper read this value.
                feedAd.setEcpm(ad.getECPM());
                setter.onAdReady(feedAd);
                setter.bindAd(feedAd);
            }
        });
    }
}
