/*
 * A mixture-across screen ad for NativeAd2 data on BaseScreenMixtureAd; its getters return
 * constant layout and mipmap ids. When hidden with a non-zero ad behavior, it shows the shake
 * group, view and tip, appends them to clickableViews and sets hasExposed. That flag makes each
 * later pause, and each resume while visible, call UnknownEvokeHook.setHoldInReadActivity(false).
 */
package app.ad.ks.screen;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import ad.mix.screen.view.BaseScreenMixtureAd;
import ad.sdk.nativead.NativeAdListener2;
import reader.ad.hook.UnknownEvokeHook;

public class KsMixtureAcrossNativeAd extends BaseScreenMixtureAd<NativeAd2> {

    public KsMixtureAcrossNativeAd(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ks;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_kuaishou;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_mixture_across;
    }

    /**
     * Set once a qualifying onHide has run and not cleared in this class; it gates the hook in
     * both lifecycle methods.
     */
    public boolean hasExposed;

    @Override
    public void onHide() {
        super.onHide();
        // Behavior 0 stops after the superclass hide, leaving the views and the exposure flag as
        // they were.
        if (adSession.getAdObject().getBehavior() == 0) return;

        hasExposed = true;

        // show the extra interaction views and make them clickable
        shakeGroup.setVisibility(View.VISIBLE);
        shakeView.setVisibility(View.VISIBLE);
        shakeTip.setVisibility(View.VISIBLE);
        clickableViews.add(shakeGroup);
        clickableViews.add(shakeView);
        clickableViews.add(shakeTip);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both exposure and the inherited visible flag are needed; an off-screen resume does not
        // touch the hook.
        if (hasExposed && visible){
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pause skips the visibility check, so once exposed every pause calls the hook.
        if (hasExposed){
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }
}
