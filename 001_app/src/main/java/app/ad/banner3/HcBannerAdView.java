/*
 * Supplies the resources for one banner ad style: the MixBanner203Holder base gets the NativeAd2
 * and listener, and reads the layout, logo and default icon from these overrides.
 */
package app.ad.banner3;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.banner.holder.MixBanner203Holder;
import ad.sdk.nativead.NativeAdListener2;

public class HcBannerAdView extends MixBanner203Holder<NativeAd2> {

    public HcBannerAdView(Context context, NativeAd2 ad2, NativeAdListener2 listener) {
        super(context, ad2, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_hc;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }
}
