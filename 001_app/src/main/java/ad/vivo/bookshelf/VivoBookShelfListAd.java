/*
 * Fills the bookshelf list style for a NativeAd2 by overriding BaseBookShelfListAd's resource
 * getters with constant IDs. The constructor only forwards its arguments, and the base class does
 * all loading and binding.
 */
package ad.vivo.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.base.bookshelf.BaseBookShelfListAd;

public class VivoBookShelfListAd extends BaseBookShelfListAd<NativeAd2> {
    public VivoBookShelfListAd(Context context, NativeAd2 nativeAd, NativeAdListener2 loadListener) {
        super(context, nativeAd, loadListener);
    }

    @Override
    public int getLayoutResId() {
        // The list-style layout differs from the cover layout, while icon, logo and video layout
        // match the other vivo classes.
        return R.layout.ad_vivo_book_shelf_list_style;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_vivo;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_vv;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_vivo_video_height_wrap_layout;
    }
}
