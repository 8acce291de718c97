/*
 * Supplies the MixBanner203Holder base with a Kuaishou logo mipmap, the ad_mix_banner_203 layout
 * and a Kuaishou icon, and adds no behaviour of its own.
 */
package app.ad.banner4;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import app.ad.sdk.adapter.WinPriceNotifier;
import app.ad.banner.holder.MixBanner203Holder;

public class KuaishouBannerAd extends MixBanner203Holder<WinPriceNotifier> {

    public KuaishouBannerAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutType() {
        // Despite the method name, this returns a mipmap drawable id; the layout id comes from
        // getType.
        return R.mipmap.yyad_logo_com_ks;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_kuaishou;
    }

}
