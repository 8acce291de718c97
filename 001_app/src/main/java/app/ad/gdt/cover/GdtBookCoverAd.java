package app.ad.gdt.cover;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.base.bookshelf.BaseBookShelfCoverAd;

/**
 * GDT native ad in the bookshelf cover layout, with the GDT video layout.
 */
public class GdtBookCoverAd extends BaseBookShelfCoverAd<NativeAd2> {

    public GdtBookCoverAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_book_shelf_cover;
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
