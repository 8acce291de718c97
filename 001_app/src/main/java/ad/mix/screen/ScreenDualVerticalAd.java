/*
 * Dual-image vertical screen ad for a shake-capable native ad. It hands
 * AbstractDualVerticalMixView a logo mipmap, the wrap-height video layout, the
 * ad_mix_screen_dual_vertical layout and an icon mipmap.
 */
package ad.mix.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.mix.screen.view.AbstractDualVerticalMixView;
import ad.sdk.nativead.NativeAdListener2;

public class ScreenDualVerticalAd extends AbstractDualVerticalMixView<ShakeNativeAd> {
    public ScreenDualVerticalAd(Context context, ShakeNativeAd nativeAd2, NativeAdListener2 listener) {
        super(context, nativeAd2, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_bd;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_screen_dual_vertical;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_baidu;
    }

    public boolean shakeShown = false;
    /**
     * Only calls the base; this class adds no shake view when shown.
     */
    @Override
    public void show() {
        super.show();
    }
}
