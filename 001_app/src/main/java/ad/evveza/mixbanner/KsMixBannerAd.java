/*
 * Puts a NativeAd2 ad into the 203-style mixed banner by returning the layout, icon and logo
 * resource ids that MixBanner203Holder asks for. All click, show and lifecycle behaviour comes
 * from the base holder unchanged.
 */
package ad.evveza.mixbanner;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import app.ad.banner.holder.MixBanner203Holder;

public class KsMixBannerAd extends MixBanner203Holder<NativeAd2> {

    public KsMixBannerAd(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_kuaishou;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ks;
    }
}
