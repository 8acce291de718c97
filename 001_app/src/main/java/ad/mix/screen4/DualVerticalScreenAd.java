/*
 * Sets up the vertically stacked dual screen ad's resources. onHide sends the win price and,
 * unless the price is 0, reveals the shake group, view and tip text and sets adShown. That flag
 * lets onResume (after the alpha-in animation ends) and onDetach call
 * UnknownEvokeHook.setHoldInReadActivity(false).
 */
package ad.mix.screen4;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.AbstractDualVerticalMixView;
import app.ad.sdk.adapter.WinPriceNotifier;
import reader.ad.hook.UnknownEvokeHook;

/**
 *
 *   上下排列
 *
 */
public class DualVerticalScreenAd extends AbstractDualVerticalMixView<WinPriceNotifier> {

    /**
     * Set only on a priced hide, and never reset in this class, so every later resume or detach
     * may release the hold.
     */
    public boolean adShown;

    public DualVerticalScreenAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_screen_dual_vertical;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are needed: adShown from a priced hide and alphaInAnimEnd from the
        // parent. If either is false, the hold is untouched.
        if (adShown && alphaInAnimEnd) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_ruishi;
    }

    @Override
    public void onHide() {
        nativeAd.notifyWinPrice();
        super.onHide();
        // A zero price stops here, after the notice and the parent hide. The shake views keep
        // their prior visibility, and adShown stays false.
        if (nativeAd.getAdInfo().getPrice() == 0) {
            return;
        }

        adShown = true;
        shakeGroup.setVisibility(View.VISIBLE);
        shakeView.setVisibility(View.VISIBLE);
        shakeTipText.setVisibility(View.VISIBLE);

        // The shake views are added to visibleViews only after they have been made visible.
        visibleViews.add(shakeGroup);
        visibleViews.add(shakeView);
        visibleViews.add(shakeTipText);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (adShown) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }
}
