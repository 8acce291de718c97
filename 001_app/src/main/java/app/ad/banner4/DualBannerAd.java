/*
 * Supplies the BannerDualHolder base with a logo mipmap id, the ad_mix_banner_dual layout, a
 * default icon and a close-button id, and adds shake-view behaviour on hide. Each onHide reports
 * the win price first, then runs the base hide. If the ad object's order is positive, it also
 * shows shakeView and makes it clickable. The hasExtra flag set there later decides whether
 * onResume and onDetach clear the read-activity hold through UnknownEvokeHook.
 */
package app.ad.banner4;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import reader.ad.hook.UnknownEvokeHook;
import app.ad.sdk.adapter.WinPriceNotifier;
import app.ad.banner.holder.BannerDualHolder;

public class DualBannerAd extends BannerDualHolder<WinPriceNotifier> {
    /**
     * Set only in onHide when the order is positive, and never reset in this class.
     */
    public boolean hasExtra;

    public DualBannerAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_ruishi;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_dual;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void onHide() {
        nativeAd.notifyWinPrice();
        super.onHide();
        // An order of 0 or below skips this block, so hasExtra stays false and both hold-clearing
        // branches stay inactive.
        if (nativeAd.getAdObject().getOrder() > 0) {
            hasExtra = true;
            shakeView.setVisibility(View.VISIBLE);
            clickableViews.add(shakeView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both must hold, so an extra-enabled holder that is not visible keeps the hold unchanged
        // on resume.
        if (hasExtra && visible) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (hasExtra) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }
}
