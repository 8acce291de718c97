/*
 * Supplies the resource ids that MixBanner203Holder asks for when it shows a NativeAd2 ad: the
 * ad_mix_banner_203 layout and the shared logo and icon mipmaps.
 */
package ad.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.banner.holder.MixBanner203Holder;

public class BannerStyle203View extends MixBanner203Holder<NativeAd2> {
    public BannerStyle203View(Context context, NativeAd2 adObject, NativeAdListener2 listener) {
        super(context, adObject, listener);
    }

    /**
     * Unlike the other banner views here, this one overrides no video layout getter.
     */
    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_xm;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_mi;
    }
}
