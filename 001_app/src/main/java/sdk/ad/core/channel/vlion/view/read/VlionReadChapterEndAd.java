package sdk.ad.core.channel.vlion.view.read;

import android.content.Context;

import app.ad.banner4.DualBannerAd;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.sdk.adapter.WinPriceNotifier;

/**
 * The Evvitra chapter-end card: the dual banner card.
 */
public class VlionReadChapterEndAd extends DualBannerAd {
    public VlionReadChapterEndAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
