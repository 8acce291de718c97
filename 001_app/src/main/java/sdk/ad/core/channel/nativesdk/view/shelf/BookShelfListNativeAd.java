/*
 * Book-shelf list ad view. All rendering comes from BaseBookShelfListAd; this class supplies the
 * video and list-style layouts, the default icon and the logo, and after the base setup it binds
 * listImage as the ad's image view.
 */
package sdk.ad.core.channel.nativesdk.view.shelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.base.bookshelf.BaseBookShelfListAd;
import app.ad.yd.NativeImageListener;

public class BookShelfListNativeAd extends BaseBookShelfListAd<NativeImageListener> {
    public BookShelfListNativeAd(Context context, NativeImageListener nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_book_shelf_list_style;
    }

    @Override
    public int getDefaultIconResId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ruhai;
    }

    @Override
    public void initView() {
        super.initView();
        nativeAd.setImageView(listImage);
    }
}
