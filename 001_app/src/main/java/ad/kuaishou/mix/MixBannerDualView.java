/*
 * Supplies the logo, layout, video layout and icon resource ids to the dual-banner holder base for
 * a NativeAd2, and adds a shake-view path on top of it. When onHide runs and the ad object's order
 * is positive, it shows the shake view, adds it to the clickable views and sets videoEnabled.
 * After that, register and onResume, when visible, call
 * UnknownEvokeHook.setHoldInReadActivity(false).
 */
package ad.kuaishou.mix;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import reader.ad.hook.UnknownEvokeHook;
import app.ad.banner.holder.BannerDualHolder;

public class MixBannerDualView extends BannerDualHolder<NativeAd2> {

    /**
     * Set only in onHide and never cleared here, so once true it stays true for this view.
     */
    public boolean videoEnabled;

    public MixBannerDualView(Context context, NativeAd2 adObject, NativeAdListener2 adViewListener) {
        super(context, adObject, adViewListener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ks;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_banner_dual;
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_kuaishou;
    }

    @Override
    public void onHide() {
        super.onHide();
        // An order of zero or less leaves the shake view, the clickable list and videoEnabled
        // untouched.
        if (nativeAd.getAdObject().getOrder() > 0) {
            videoEnabled = true;
            shakeView.setVisibility(View.VISIBLE);
            clickableViews.add(shakeView);
        }
    }

    @Override
    public void register() {
        super.register();
        // Acts only if onHide has already run with a positive order.
        if (videoEnabled) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the flag and the inherited visible state must hold.
        if (videoEnabled && visible) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }
}
