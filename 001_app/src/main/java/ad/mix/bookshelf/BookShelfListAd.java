/*
 * Book-shelf list ad for a plain native ad. BaseBookShelfListAd supplies all behavior; this class
 * only returns resource ids: logo and icon mipmaps, the wrap-height video layout and the
 * ad_mix_book_shelf_list_style layout.
 */
package ad.mix.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.base.bookshelf.BaseBookShelfListAd;
import ad.sdk.nativead.NativeAdListener2;

public class BookShelfListAd extends BaseBookShelfListAd<NativeAd2> {
    public BookShelfListAd(Context context, NativeAd2 nativeAd2, NativeAdListener2 listener) {
        super(context, nativeAd2, listener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_bd;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_book_shelf_list_style;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_baidu;
    }
}
