/*
 * Supplies the fixed layout, icon and logo resource IDs that MixBanner203Holder needs to render a
 * NativeAd2 as a banner. Everything else, including use of the context, ad and listener passed to
 * the constructor, stays in the superclass.
 */
package ad.vivo.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import app.ad.banner.holder.MixBanner203Holder;

public class VivoBannerAd extends MixBanner203Holder<NativeAd2> {

    public VivoBannerAd(Context context, NativeAd2 nativeAd, NativeAdListener2 loadListener) {
        super(context, nativeAd, loadListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_vivo_banner_203;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_vivo;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_vv;
    }
}
