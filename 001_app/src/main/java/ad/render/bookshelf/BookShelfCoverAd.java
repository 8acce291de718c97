/*
 * Gives BaseBookShelfCoverAd the resources to render a NativeAd2: the ad_mix_book_shelf_cover
 * layout, the default icon and shared logo mipmaps and the wrap-height video layout, while the
 * base class does all binding and event handling.
 */
package ad.render.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.base.bookshelf.BaseBookShelfCoverAd;

public class BookShelfCoverAd extends BaseBookShelfCoverAd<NativeAd2> {
    public BookShelfCoverAd(Context context, NativeAd2 data, NativeAdListener2 adListener) {
        super(context, data, adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_book_shelf_cover;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_qtt;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
