/*
 * Adapts a NativeAd2 to the list-style bookshelf slot: BaseBookShelfListAd does the work, while
 * the overrides pick ad_mix_book_shelf_list_style as layout, yyad_icon_default as background, and
 * the same logo and close ids as the other mix ads.
 */
package app.ad.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.base.bookshelf.BaseBookShelfListAd;
import ad.sdk.nativead.NativeAdListener2;

/**
 * 书架列表广告
 */
public class MixBookShelfListAd extends BaseBookShelfListAd<NativeAd2> {
    public MixBookShelfListAd(Context context, NativeAd2 nativeAd2, NativeAdListener2 listener) {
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
        return R.layout.ad_mix_book_shelf_list_style;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
