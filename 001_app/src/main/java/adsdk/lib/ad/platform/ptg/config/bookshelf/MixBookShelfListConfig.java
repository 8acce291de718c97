/*
 * Supplies the bookshelf list ad base with fixed resource ids for its list-style layout, logo,
 * icon and video layout, and passes context, ad and listener to the base unchanged.
 */
package adsdk.lib.ad.platform.ptg.config.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.base.bookshelf.BaseBookShelfListAd;

public class MixBookShelfListConfig extends BaseBookShelfListAd<NativeAd2> {
    public MixBookShelfListConfig(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        super(context, ad, listener);
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_gdt_video_height_wrap_layout;
    }

    /**
     * This list-style layout is the only id that sets it apart from the cover config.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_book_shelf_list_style;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_mp;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }
}
