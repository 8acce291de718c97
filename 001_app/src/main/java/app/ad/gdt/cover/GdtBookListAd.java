package app.ad.gdt.cover;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.base.bookshelf.BaseBookShelfListAd;

/**
 * GDT native ad in the bookshelf list layout, with the GDT video layout.
 */
public class GdtBookListAd extends BaseBookShelfListAd<NativeAd2> {

    public GdtBookListAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_book_shelf_list_style;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_gdt_video_height_wrap_layout;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_default;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }
}
