/*
 * Supplies the resource ids that BaseBookShelfListAd asks for when it shows a NativeAd2 ad: the
 * ad_mix_book_shelf_list_style layout, the wrap-height video layout, and the logo and icon mipmaps
 * shared by every view here.
 */
package ad.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.base.bookshelf.BaseBookShelfListAd;

public class BookShelfListView extends BaseBookShelfListAd<NativeAd2> {
    /**
     * 构造函数
     *
     * @param context  上下文
     * @param adObject ad对象
     */
    public BookShelfListView(Context context, NativeAd2 adObject, NativeAdListener2 listener) {
        // The listener is not listed in the javadoc above, but it is passed to the base class
        // unchanged together with the context and the ad.
        super(context, adObject, listener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_xm;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_book_shelf_list_style;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_mi;
    }
}
