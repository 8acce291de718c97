/*
 * Sets up a Tanx banner ad on the 203-style mix holder, which can show a shake view. onShow looks
 * up that shake view by id. populateViews then loads the advertiser logo into logoImage2 with an
 * 11dp bottom-end layout, reveals and registers the shake view when sensitivity is positive, and
 * binds the root view to the ad. register and onResume clear the read-activity hold through
 * UnknownEvokeHook only if shakeShown was set.
 */
package ad.tanx.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.alimm.tanx.core.ad.view.TanxAdView;
import com.evveza.ad.R;
import com.evveza.ad.reader.view.ShakeViewWithoutSensor;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import ad.sdk.nativead.NativeAdListener2;
import reader.ad.hook.UnknownEvokeHook;
import app.ad.banner.holder.MixBanner203Holder;
import ad.tanx.feed.TanxNativeAd;

/**
 * 使用 ad_tanx_banner_203 布局、可显示摇一摇视图的 Tanx 横幅广告。
 */
public class TanxShakeBannerAd extends MixBanner203Holder<TanxNativeAd> {
    /**
     * Stays null until onShow runs. populateViews dereferences it when sensitivity is positive, so
     * onShow must come first or that branch throws NullPointerException.
     */
    public ShakeViewWithoutSensor shakeView;
    /**
     * Set only in populateViews and never reset here.
     */
    public boolean shakeShown;

    public TanxShakeBannerAd(Context context, TanxNativeAd nativeAd, NativeAdListener2 adListener) {
        super(context, nativeAd, adListener);
    }

    @Override
    public int getLogoPlaceholderRes() {
        return R.mipmap.yyad_logo_com_default;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_tanx_banner_203;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The cast requires the view with id ad_mix_banner_203_shake to be a
        // ShakeViewWithoutSensor.
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_banner_203_shake);
    }

    @Override
    public void populateViews() {
        super.populateViews();

        // A null or empty URL skips the load.
        if (!TextUtils.isEmpty(nativeAd.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getLogoUrl(), logoImage2);
        }

        // The height is fixed at 11dp and the width is derived from the image's aspect ratio
        // through adjustViewBounds, so a 2:1 logo is about 22dp wide.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0F));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        logoImage2.setLayoutParams(params);
        logoImage2.setAdjustViewBounds(true);

        // 广告带摇一摇交互时显示摇一摇视图，并让它可点击
        if (nativeAd.getAdInfo().getAdSlot().adContentItem.content.sensitivity > 0) {
            // Only reached for a value above zero; a sensitivity of 0 or -2 keeps the shake view
            // as laid out.
            shakeShown = true;
            shakeView.setVisibility(View.VISIBLE);
            clickableViews.add(shakeView);
        }

        // The inflated root view must be a TanxAdView, otherwise the cast throws
        // ClassCastException.
        nativeAd.bindAdView((TanxAdView) view);
    }

    @Override
    public int getIconPlaceholderRes() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public void register() {
        super.register();
        if (shakeShown) UnknownEvokeHook.setHoldInReadActivity(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while the ad is not visible leaves the hold setting alone.
        if (shakeShown && visible) UnknownEvokeHook.setHoldInReadActivity(false);
    }
}
