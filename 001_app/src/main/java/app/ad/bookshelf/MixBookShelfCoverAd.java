/*
 * Renders a NativeAd2 as a bookshelf cover ad through BaseBookShelfCoverAd, which receives the
 * context, ad and listener. This subclass only chooses the ad_mix_book_shelf_cover layout, the
 * default icon background, and the logo and close ids shared by the other mix ads.
 */
package app.ad.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.base.bookshelf.BaseBookShelfCoverAd;
import ad.sdk.nativead.NativeAdListener2;

public class MixBookShelfCoverAd extends BaseBookShelfCoverAd<NativeAd2> {

    public MixBookShelfCoverAd(Context context, NativeAd2 nativeAd2, NativeAdListener2 listener) {
        super(context, nativeAd2, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_bz;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_book_shelf_cover;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
