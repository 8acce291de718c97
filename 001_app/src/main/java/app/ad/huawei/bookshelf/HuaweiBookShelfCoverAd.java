/*
 * Supplies the bookshelf cover base view with four resource ids for a NativeAd2: the cover layout,
 * a wrap-height video layout, and the logo and icon mipmaps.
 */
package app.ad.huawei.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.base.bookshelf.BaseBookShelfCoverAd;
import ad.sdk.nativead.NativeAdListener2;

public class HuaweiBookShelfCoverAd extends BaseBookShelfCoverAd<NativeAd2> {

    public HuaweiBookShelfCoverAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_huawei_book_shelf_cover;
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
