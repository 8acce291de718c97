/*
 * Dual-image across screen ad for a shake-capable native ad. It returns logo, video, layout and
 * icon resource ids to BaseScreenDualAcrossAd and otherwise leaves all behavior to it.
 */
package ad.mix.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.mix.screen.view.BaseScreenDualAcrossAd;
import ad.sdk.nativead.NativeAdListener2;

public class ScreenDualAcrossAd extends BaseScreenDualAcrossAd<ShakeNativeAd> {
    public boolean shakeShown = false;

    public ScreenDualAcrossAd(Context context, ShakeNativeAd nativeAd2, NativeAdListener2 listener) {
        super(context, nativeAd2, listener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_bd;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_screen_dual_across;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_baidu;
    }

    /**
     * Only calls the base, so no shake view is added on exposure here, unlike the show logic in
     * ScreenHighlightAd.
     */
    @Override
    public void onExposure() {
        super.onExposure();
    }
}
