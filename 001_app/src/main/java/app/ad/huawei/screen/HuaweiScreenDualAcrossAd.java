/*
 * Supplies the dual-across screen base view with four resource ids for a NativeAd2: the
 * dual-across layout, the logo and icon mipmaps, and a wrap-height video layout. Unlike the
 * dual-vertical view, it uses the getLayoutResId-style hooks, whose names match what they return.
 */
package app.ad.huawei.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.mix.screen.view.BaseScreenDualAcrossAd;
import ad.sdk.nativead.NativeAdListener2;

public class HuaweiScreenDualAcrossAd extends BaseScreenDualAcrossAd<NativeAd2> {
    public HuaweiScreenDualAcrossAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_huawei_screen_dual_across;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_hw;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_huawei;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_huawei_video_height_wrap_layout;
    }
}
