/*
 * Supplies resource ids to BaseBookShelfCoverAd for a NativeAd2 bookshelf-cover ad: a mipmap logo,
 * a layout id for the close button, the ad_mix_book_shelf_cover layout and a mipmap background;
 * everything else is inherited.
 */
package ad.mix.bookshelf2;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.base.bookshelf.BaseBookShelfCoverAd;

public class BookShelfCoverAd extends BaseBookShelfCoverAd<NativeAd2> {

    public BookShelfCoverAd(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        super(context, ad, adListener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_tt;
    }

    @Override
    public int getCloseButtonId() {
        // Returns a layout resource id, not a view id.
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_book_shelf_cover;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_csj;
    }
}
