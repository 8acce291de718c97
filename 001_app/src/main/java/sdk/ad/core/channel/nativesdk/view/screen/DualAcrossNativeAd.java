/*
 * Dual-across screen ad view. The base class does the rendering, and this subclass supplies the
 * layouts, icon and logo and binds dualAcrossImage to the ad object. For slots whose order is not
 * 0, it also shows three shake views, registers them as click views, and clears the read-activity
 * hold flag on resume and on release.
 */
package sdk.ad.core.channel.nativesdk.view.screen;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.BaseScreenDualAcrossAd;
import app.ad.yd.NativeImageListener;
import reader.ad.hook.UnknownEvokeHook;

public class DualAcrossNativeAd extends BaseScreenDualAcrossAd<NativeImageListener> {

    public DualAcrossNativeAd(Context context, NativeImageListener nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_dual_across;
    }

    @Override
    public int getDefaultIconResId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ruhai;
    }

    /**
     * True only after initView has run with a non-zero slot order; nothing here resets it.
     */
    public boolean adLoaded;

    /**
     * The image is bound after the base setup has run. Each shake view is both made visible and
     * added to clickViews.
     */
    @Override
    public void initView() {
        super.initView();
        nativeAd.setImageView(dualAcrossImage);
        // slot order 0 keeps the interaction views hidden
        if (nativeAd.getAdObject().getOrder() == 0) {
            return;
        }
        adLoaded = true;
        shakeGroup.setVisibility(View.VISIBLE);
        shakeView.setVisibility(View.VISIBLE);
        shakeTip.setVisibility(View.VISIBLE);
        clickViews.add(shakeGroup);
        clickViews.add(shakeView);
        clickViews.add(shakeTip);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adLoaded) {
            if (visible) {
                UnknownEvokeHook.setHoldInReadActivity(false);
            }
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (adLoaded) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }
}
