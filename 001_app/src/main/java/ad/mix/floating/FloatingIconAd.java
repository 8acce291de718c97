/*
 * Supplies resource ids to BaseFloatingAd so a NativeAd2 renders as a floating icon using the
 * ad_mix_main_floating_icon_view layout, a mipmap logo and a mipmap background.
 */
package ad.mix.floating;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.sdk.core.view.base.holder.floating.BaseFloatingAd;

public class FloatingIconAd extends BaseFloatingAd<NativeAd2> {

    public FloatingIconAd(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        super(context, ad, adListener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_tt;
    }

    @Override
    public int getCloseButtonId() {
        // Returns 0, a value no Android resource id ever takes, for the close button id.
        return 0;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_main_floating_icon_view;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_csj;
    }
}
