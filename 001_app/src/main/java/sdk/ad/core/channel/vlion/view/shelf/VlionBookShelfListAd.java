package sdk.ad.core.channel.vlion.view.shelf;

import android.content.Context;

import ad.mix.bookshelf3.BookShelfListAd;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.sdk.adapter.WinPriceNotifier;

/**
 * The Evvitra book-shelf list card, under the name NativeAdFactory builds.
 */
public class VlionBookShelfListAd extends BookShelfListAd {
    public VlionBookShelfListAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
