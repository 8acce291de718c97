package ad.sdk.core.platform.gdt.view.card;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.banner.holder.MixBanner203Holder;

/**
 * GDT native ad as the double card: the 203 style banner.
 */
public class GdtDoubleCardView extends MixBanner203Holder<NativeAd2> {

    public GdtDoubleCardView(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_default;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
