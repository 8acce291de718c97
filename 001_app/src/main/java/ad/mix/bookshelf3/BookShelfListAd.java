/*
 * Supplies the bookshelf list-style ad view with its layout, video layout, default icon and logo
 * resources, and sends the win-price notice each time the view is hidden.
 */
package ad.mix.bookshelf3;

import android.content.Context;

import com.evveza.ad.R;

import ad.base.bookshelf.BaseBookShelfListAd;
import app.ad.sdk.adapter.WinPriceNotifier;
import ad.sdk.nativead.NativeAdListener2;

public class BookShelfListAd extends BaseBookShelfListAd<WinPriceNotifier> {

    public BookShelfListAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ruishi;
    }

    @Override
    public void onHide() {
        // The notice goes out before the parent hide step on every onHide call, with no guard
        // against repeats.
        nativeAd.notifyWinPrice();
        super.onHide();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_book_shelf_list_style;
    }
}
