/*
 * Supplies the logo, the ad_mix_banner_203 layout and the icon resource ids to MixBanner203Holder
 * for a NativeAd2, and overrides nothing else.
 */
package ad.kuaishou.mix;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import app.ad.banner.holder.MixBanner203Holder;

public class MixBannerView extends MixBanner203Holder<NativeAd2> {

    public MixBannerView(Context context, NativeAd2 adObject, NativeAdListener2 adViewListener) {
        super(context, adObject, adViewListener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ks;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_kuaishou;
    }

}
