/*
 * Adapts a NativeAd2 to the bookshelf cover slot by giving BaseBookShelfCoverAd the vivo cover
 * layout, the vivo icon and logo, and the shared wrap-height video layout. The base class consumes
 * these constant IDs and does the rest.
 */
package ad.vivo.bookshelf;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.base.bookshelf.BaseBookShelfCoverAd;

public class VivoBookShelfCoverAd extends BaseBookShelfCoverAd<NativeAd2> {

	public VivoBookShelfCoverAd(Context context, NativeAd2 nativeAd, NativeAdListener2 loadListener) {
		super(context, nativeAd, loadListener);
	}
	
	@Override
	public int getIconResId() {
		return R.mipmap.yyad_icon_vivo;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.ad_vivo_book_shelf_cover;
	}

	@Override
	public int getLogoResId() {
		return R.mipmap.yyad_logo_com_vv;
	}
	
	@Override
	public int getVideoLayoutResId() {
		return R.layout.ad_vivo_video_height_wrap_layout;
	}
	
}
