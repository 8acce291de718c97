/*
 * Renders an Oppo NativeAd2 in the dual-across screen style by handing the context, ad and
 * listener to BaseScreenDualAcrossAd and overriding four getters with fixed resource ids.
 */
package app.ad.core.channel.oppo.render.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.BaseScreenDualAcrossAd;

public class OppoDualAcrossRender extends BaseScreenDualAcrossAd<NativeAd2> {
    public OppoDualAcrossRender(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        super(context, nativeAd, adViewListener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_op;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_oppo_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        // Only this page layout differs from the other Oppo renders here, which share the same
        // logo, icon and video layout ids.
        return R.layout.ad_oppo_screen_dual_across;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_oppo;
    }
}
