/*
 * Sets up a Tanx full-screen ad on the high-light view base. After the superclass populates the
 * shared views, populateViews puts the advertiser logo into an 11dp bottom-end slot. When
 * sensitivity is non-zero, it turns on the shake group, shake view and shakeTip and registers all
 * three as clickable. It then binds the root view to the ad. The extraViewsShown flag decides
 * whether register and onResume call UnknownEvokeHook.setHoldInReadActivity(false).
 */
package ad.tanx.screen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.alimm.tanx.core.ad.view.TanxAdView;
import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import ad.sdk.nativead.NativeAdListener2;
import reader.ad.hook.UnknownEvokeHook;
import ad.mix.screen.view.AbstractHighLightAdView;
import ad.tanx.feed.TanxNativeAd;

/**
 * 使用 ad_tanx_screen_high_light 布局的 Tanx 广告。
 */
public class TanxHighLightScreenAd extends AbstractHighLightAdView<TanxNativeAd> {
    /**
     * Set only by populateViews, and nothing in this class clears it afterwards.
     */
    public boolean extraViewsShown;

    public TanxHighLightScreenAd(Context context, TanxNativeAd nativeAd, NativeAdListener2 adListener) {
        super(context, nativeAd, adListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_tanx_screen_high_light;
    }

    @Override
    public int getLogoPlaceholderRes() {
        return R.mipmap.yyad_logo_com_default;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void populateViews() {
        super.populateViews();

        // Skipped when the URL is null or "", since TextUtils.isEmpty handles both.
        if (!TextUtils.isEmpty(nativeAd.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getLogoUrl(), logoImage);
        }

        // The height is fixed at 11dp and the width wraps; with adjustViewBounds, a 3:1 logo
        // becomes about 33dp wide.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0F));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        logoImage.setLayoutParams(params);
        logoImage.setAdjustViewBounds(true);

        // This uses != 0, so 2 and -2 both reveal the shake views while 0 does not.
        if (nativeAd.getAdInfo().getAdSlot().adContentItem.content.sensitivity != 0) {
            extraViewsShown = true;
            shakeGroup.setVisibility(View.VISIBLE);
            shakeView.setVisibility(View.VISIBLE);
            shakeTip.setVisibility(View.VISIBLE);
            // The group, the shake view and the tip are each added to clickableViews.
            clickableViews.add(shakeGroup);
            clickableViews.add(shakeView);
            clickableViews.add(shakeTip);
        }

        // Needs the inflated root to be a TanxAdView; anything else throws ClassCastException
        // here.
        nativeAd.bindAdView((TanxAdView) view);
    }

    @Override
    public int getIconPlaceholderRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public void register() {
        super.register();
        if (extraViewsShown) UnknownEvokeHook.setHoldInReadActivity(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the shake views having been shown and the visible flag are required before the hold
        // setting is cleared.
        if (extraViewsShown && visible) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }
}
