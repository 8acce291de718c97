/*
 * Renders an Oppo NativeAd2 as a bookshelf cover by passing the context, ad and listener to
 * BaseBookShelfCoverAd and returning fixed resource ids; it shares the Oppo logo, icon and video
 * layout, and only the page layout differs from the bookshelf list render.
 */
package app.ad.oppo.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.base.bookshelf.BaseBookShelfCoverAd;

public class OppoBookShelfCoverRender extends BaseBookShelfCoverAd<NativeAd2> {
    public OppoBookShelfCoverRender(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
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
        return R.layout.ad_oppo_book_shelf_cover;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_oppo;
    }
}
