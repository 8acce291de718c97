/*
 * Supplies the bookshelf list base view with four resource ids for a NativeAd2: the list-style
 * layout, a wrap-height video layout, and the logo and icon mipmaps.
 */
package app.ad.huawei.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.base.bookshelf.BaseBookShelfListAd;
import ad.sdk.nativead.NativeAdListener2;

public class HuaweiBookShelfListAd extends BaseBookShelfListAd<NativeAd2> {

    public HuaweiBookShelfListAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_huawei_book_shelf_list_style;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_huawei_video_height_wrap_layout;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_hw;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_huawei;
    }
}
