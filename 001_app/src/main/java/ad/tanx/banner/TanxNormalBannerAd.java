/*
 * Sets up a Tanx banner ad on the normal banner holder. After the superclass fills the shared
 * views, populateViews loads the advertiser logo into an 11dp-high bottom-end slot, shows the
 * shake view when the content sensitivity is positive, and binds the root view to the ad. register
 * and onResume then call UnknownEvokeHook.setHoldInReadActivity(false), but only if that shake
 * view was shown.
 */
package ad.tanx.banner;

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
import app.ad.banner.holder.BannerNormalHolder;
import ad.tanx.feed.TanxNativeAd;

/**
 * 使用 ad_tanx_banner_normal 布局的 Tanx 横幅广告。
 */
public class TanxNormalBannerAd extends BannerNormalHolder<TanxNativeAd> {
    /**
     * Only populateViews sets this to true, and nothing in this class resets it.
     */
    public boolean extraViewsShown;

    public TanxNormalBannerAd(Context context, TanxNativeAd nativeAd, NativeAdListener2 adListener) {
        super(context, nativeAd, adListener);
    }

    @Override
    public int getLogoPlaceholderRes() {
        return R.mipmap.yyad_logo_com_default;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_tanx_banner_normal;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void populateViews() {
        super.populateViews();

        // A null or empty logo URL skips the image load entirely.
        if (!TextUtils.isEmpty(nativeAd.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getLogoUrl(), logoImage);
        }

        // The height is fixed at 11dp and the width wraps; adjustViewBounds keeps the aspect
        // ratio, so a 3:1 logo comes out about 33dp wide.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0F));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        logoImage.setLayoutParams(params);
        logoImage.setAdjustViewBounds(true);

        // The check needs a value above zero: 5 shows the shake view and makes it clickable, while
        // 0 or any negative value does nothing.
        if (nativeAd.getAdInfo().getAdSlot().adContentItem.content.sensitivity > 0) {
            extraViewsShown = true;
            shakeView.setVisibility(View.VISIBLE);
            clickableViews.add(shakeView);
        }

        // Runs after the logo and shake setup. It needs the root view to be a TanxAdView or the
        // cast throws ClassCastException.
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
        // The visible check keeps a resume while the ad is hidden from changing the hold setting.
        if (extraViewsShown && visible) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }
}
