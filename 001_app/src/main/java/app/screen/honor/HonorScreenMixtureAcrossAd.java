/*
 * Supplies the Honor resource ids for the mixture-across screen view: a logo mipmap, two layout
 * ids and a default background icon. Construction and every other behaviour are inherited
 * unchanged from BaseScreenMixtureAd.
 */
package app.screen.honor;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.mix.screen.view.BaseScreenMixtureAd;

public class HonorScreenMixtureAcrossAd extends BaseScreenMixtureAd<NativeAd2> {

    public HonorScreenMixtureAcrossAd(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_honor;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_honor_screen_mixture_across;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
