/*
 * Book-shelf cover ad for a plain native ad. All behavior comes from BaseBookShelfCoverAd; this
 * class only returns the resources the base uses: logo and icon mipmaps, a wrap-height video
 * layout and the ad_mix_book_shelf_cover layout.
 */
package ad.mix.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.base.bookshelf.BaseBookShelfCoverAd;
import ad.sdk.nativead.NativeAdListener2;

public class BookShelfCoverAd extends BaseBookShelfCoverAd<NativeAd2> {
    public BookShelfCoverAd(Context context, NativeAd2 nativeAd2, NativeAdListener2 listener) {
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
        return R.layout.ad_mix_book_shelf_cover;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_baidu;
    }
}
