/*
 * Sets up the dual-across screen ad's resources. On hide it reports the win price and, for a
 * nonzero price, shows the shake group, view and tip and adds them to visibleViews. adShown
 * records that reveal, and then onResume (once the fade-in has ended) and onDetach call
 * UnknownEvokeHook.setHoldInReadActivity(false).
 */
package ad.mix.screen4;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.BaseScreenDualAcrossAd;
import app.ad.sdk.adapter.WinPriceNotifier;
import reader.ad.hook.UnknownEvokeHook;

public class DualAcrossScreenAd extends BaseScreenDualAcrossAd<WinPriceNotifier> {

    /**
     * Becomes true only when onHide finds a nonzero price, and nothing in this class clears it
     * again.
     */
    public boolean adShown;

    public DualAcrossScreenAd(Context context, WinPriceNotifier nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_screen_dual_across;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hold is released only when both hold: a priced ad was revealed, and the parent's
        // alpha-in animation has finished. Otherwise the hold is left as it is.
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
        // A price of 0 ends the hide step right after the win-price notice. The shake views are
        // then not revealed, and adShown stays false, so onResume and onDetach never release the
        // hold.
        if (nativeAd.getAdInfo().getPrice() == 0) {
            return;
        }

        adShown = true;
        shakeGroup.setVisibility(View.VISIBLE);
        shakeView.setVisibility(View.VISIBLE);
        shakeTipText.setVisibility(View.VISIBLE);

        // The three shake views are added to visibleViews only on the priced path.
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
