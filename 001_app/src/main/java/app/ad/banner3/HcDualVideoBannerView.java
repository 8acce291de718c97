/*
 * Adapts a NativeAdProvider to the dual-image banner holder and supplies its banner layout, video
 * layout, logo and icon. When the holder runs onHide, the SDK ad is bound to the video view if
 * that view is a MediaView. An ad with image URLs also shows the shake view, and mediaBound
 * records this. onDetach and onResume read mediaBound before calling
 * UnknownEvokeHook.setHoldInReadActivity(false).
 */
package app.ad.banner3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.noah.api.MediaView;
import com.evveza.ad.R;

import app.ad.banner.holder.BannerDualHolder;
import app.ad.huichuan.nativead.api.NativeAdProvider;
import ad.sdk.nativead.NativeAdListener2;
import reader.ad.hook.UnknownEvokeHook;

/**
 * 汇川 双图 Banner 广告
 */
public class HcDualVideoBannerView extends BannerDualHolder<NativeAdProvider> {

    /**
     * Becomes true only in onHide, when the ad has at least one image URL. Nothing here resets it.
     */
    public boolean mediaBound;

    public HcDualVideoBannerView(Context context, NativeAdProvider ad2, NativeAdListener2 listener) {
        super(context, ad2, listener);
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_hc_video_height_wrap_layout;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_banner_dual;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_hc;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onHide() {
        super.onHide();
        if (videoView instanceof MediaView) {
            ((MediaView) videoView).setNativeAd(nativeAd.getNativeAd());
        }

        // A null or empty image list skips the shake setup and leaves mediaBound false.
        if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
            mediaBound = true;

            shakeView.setVisibility(View.VISIBLE);
            clickableViews.add(shakeView);
        }
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mediaBound) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs both mediaBound and the inherited visible flag, so a bound but hidden banner
        // leaves the hook flag as it is.
        if (mediaBound && visible) {
            UnknownEvokeHook.setHoldInReadActivity(false);
        }
    }
}
