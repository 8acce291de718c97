/*
 * Supplies the resource ids for a bookshelf cover ad built on BaseBookShelfCoverAd: the cover
 * layout, a shared wrap-height video layout, and fixed icon and logo mipmaps. The constructor
 * passes context, ad data and listener unchanged to the superclass. Each getter returns a
 * constant.
 */
package app.ad.ks.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.base.bookshelf.BaseBookShelfCoverAd;
import ad.sdk.nativead.NativeAdListener2;

public class KsBookShelfCoverAd extends BaseBookShelfCoverAd<NativeAd2> {

    public KsBookShelfCoverAd(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_book_shelf_cover;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_kuaishou;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ks;
    }
}
