/*
 * Supplies the layout, video layout, icon and logo resource ids that the BannerDualHolder base
 * asks for, and adds shake handling on top of the base lifecycle. onHide hands the holder's
 * imageView to the ad. For a shake-enabled slot it also sets hasAdImage, shows shakeView and adds
 * it to clickViews. After that, onViewClick, and onResume once clicked is set, call
 * UnknownEvokeHook.setHoldInReadActivity(false).
 */
package ad.evveza.mixbanner;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import reader.ad.hook.UnknownEvokeHook;
import app.ad.banner.holder.BannerDualHolder;
import app.ad.yd.NativeImageListener;

public class DualMixBannerAd extends BannerDualHolder<NativeImageListener> {

    /**
     * Set in onHide when the ad's slot enables shake. It is never reset in this class.
     */
    public boolean hasAdImage;

    public DualMixBannerAd(Context context, NativeImageListener nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_dual;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ruhai;
    }

    @Override
    public void onViewClick() {
        super.onViewClick();
        // Only shake-enabled ads clear the hold here, because hasAdImage stays false until onHide
        // has run for such a slot.
        if (hasAdImage) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // This runs after super.onHide(), so the ad gets whatever imageView the base holder has at
        // that point.
        nativeAd.setImageView(imageView);
        // A shake-enabled ad shows shakeView and makes it clickable through clickViews.
        if (nativeAd.getAdInfo().getAdSlot().adContentItem.isShakeEnabled()) {
            hasAdImage = true;
            shakeView.setVisibility(View.VISIBLE);
            clickViews.add(shakeView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // clicked comes from the base holder and both conditions must hold, so resuming before any
        // click leaves the hold setting alone.
        if (hasAdImage && clicked) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }

}
