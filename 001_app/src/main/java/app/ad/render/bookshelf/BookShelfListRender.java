/*
 * Bookshelf list ad view for NativeAd2 that only supplies resources to BaseBookShelfListAd: the
 * list style layout, a wrap-height video layout, a default icon and a logo.
 */
package app.ad.render.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.base.bookshelf.BaseBookShelfListAd;
import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;

public class BookShelfListRender extends BaseBookShelfListAd<NativeAd2> {

    public BookShelfListRender(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_mix_book_shelf_list_style;
    }

    @Override
    public int getVideoLayoutRes() {
        // The video layout, icon and logo are the same as in BookShelfCoverRender; only the main
        // layout differs between the two renders.
        return R.layout.ad_hc_video_height_wrap_layout;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_hc;
    }

}
