package ad.core;

import app.card.item.CardItem;
import ad.data.listener.AdExtra;
import ad.data.listener.view.AdItem;
import app.sdk.ad.report.AdEventReporter;
import ad.fullscreen3.FullScreenStrategy;
import app.sdk.main.AdMainLooper;

public class NativeAdHandler {

    public void onAdCreated(CardItem nativeView) {

    }

    /**
     * Does nothing when the card carries no ad data.
     */
    public void onAdVisible(CardItem nativeView) {
        AdItem adItem = nativeView.getAdData();
        if (adItem == null) {
            return;
        }
        AdExtra extra = adItem.getAdObject().getExtra();
        // Position 1 triggers the full-screen call once per session extra, and the flag keeps
        // later visibility events from repeating it.
        if (extra.adPosition == 1 && !extra.exposureReported) {
            FullScreenStrategy.getInstance().onFullScreenClick(adItem, extra.adPosition);
            extra.exposureReported = true;
        }

        // While the full-screen strategy reports cached seconds, the read level for position 2 is
        // left as it is.
        if (FullScreenStrategy.getInstance().getCacheSeconds() > 0) {
            return;
        }

        if (extra.adPosition == 2) {
            AdMainLooper.getInstance().getAdRead().setLevel(0);
        }
    }

    public void onAdShown(CardItem nativeView) {
        AdItem adItem = nativeView.getAdData();
        // Every show is reported, but only pending sessions go on to the full-screen call.
        AdEventReporter.report(adItem);
        AdExtra extra = adItem.getAdObject().getExtra();
        if (!extra.isPendingStatus()) {
            return;
        }

        FullScreenStrategy.getInstance().onFullScreenClick(adItem, extra.adPosition);
    }

    public void onAdPaused(CardItem nativeView) {

    }

    public void onAdDestroyed(CardItem nativeView) {

    }
}
