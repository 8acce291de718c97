/*
 * Renders an Oppo NativeAd2 as a bookshelf list item by passing the context, ad and listener to
 * BaseBookShelfListAd and returning fixed resource ids; it shares the Oppo logo, icon and video
 * layout, and only the page layout differs from the bookshelf cover render.
 */
package app.ad.oppo.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.base.bookshelf.BaseBookShelfListAd;

public class OppoBookShelfListRender extends BaseBookShelfListAd<NativeAd2> {
    public OppoBookShelfListRender(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        super(context, nativeAd, adViewListener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_op;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_oppo_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_oppo_book_shelf_list_style;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_oppo;
    }
}
