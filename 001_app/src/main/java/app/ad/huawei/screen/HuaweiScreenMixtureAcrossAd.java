/*
 * Supplies the mixture screen base view with four resource ids for a NativeAd2: the mixture-across
 * layout, a wrap-height video layout, and the logo and icon mipmaps. These hooks follow the naming
 * of the bookshelf views, so each name matches its value.
 */
package app.ad.huawei.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.mix.screen.view.BaseScreenMixtureAd;
import ad.sdk.nativead.NativeAdListener2;

public class HuaweiScreenMixtureAcrossAd extends BaseScreenMixtureAd<NativeAd2> {
    public HuaweiScreenMixtureAcrossAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_huawei_screen_mixture_across;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_huawei_video_height_wrap_layout;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_hw;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_huawei;
    }
}
