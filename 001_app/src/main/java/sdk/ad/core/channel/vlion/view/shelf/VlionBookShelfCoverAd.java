package sdk.ad.core.channel.vlion.view.shelf;

import android.content.Context;

import ad.mix.bookshelf3.BookShelfCoverAd;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.sdk.adapter.WinPriceNotifier;

/**
 * The Evvitra book-shelf cover card, under the name NativeAdFactory builds.
 */
public class VlionBookShelfCoverAd extends BookShelfCoverAd {
    public VlionBookShelfCoverAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
