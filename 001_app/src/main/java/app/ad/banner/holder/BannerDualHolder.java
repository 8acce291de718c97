/*
 * Renders a native banner with an image or video, a title and an optional description, and
 * registers its views with the ad for click handling. onShow looks up every child view by id and
 * points the video stub at the layout returned by getCloseButtonId. onHide fills in text and
 * media, collects the clickable views and picks one anchor view at random. setRenderListener then
 * hands the collected lists and the video view to nativeAd.registerViews. getContainer inflates
 * the stub on its first call and reuses the result, and setState recolors text and coupon styling
 * for a skin theme.
 */
package app.ad.banner.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.evveza.ad.R;
import com.evveza.ad.partner.base.theme.ReadThemeMacro;
import com.evveza.ad.reader.view.ShakeViewWithoutSensor;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ad.data.model.NativeAd2;
import ad.data.listener.AdObjectListener;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.core.base.view.nativead.NativeAdView2;
import app.ad.theme.text.TextColorPair;
import app.ad.util.AdUtils;

/**
 * The public view fields are set in onShow, and the other methods dereference them without null
 * checks, so onShow has to run first.
 */
public abstract class BannerDualHolder<T extends NativeAd2> extends NativeAdView2<T> {
    public ViewGroup rootView;
    public View clickCover;

    public ViewStub videoStub;
    public AppCompatImageView imageView, logoImage, pendantImage;
    public TextView titleText, descText, couponText, ecomText;
    public LottieAnimationView liveView;
    public View videoView;
    public ShakeViewWithoutSensor shakeView;
    public FrameLayout shakeGroup;
    /**
     * Saved by setRenderListener and passed on to registerViews.
     */
    public AdObjectListener adClickListener;

    public BannerDualHolder(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public View getContainer() {
        // ViewStub.inflate works only once because the stub leaves its parent, so the inflated
        // view is cached in videoView and returned on later calls.
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    @Override
    public void onShow() {
        rootView = (ViewGroup) findView(R.id.ad_mix_banner_dual_root);
        clickCover = (View) findView(R.id.ad_mix_banner_dual_click_cover);
        imageView = (AppCompatImageView) findView(R.id.ad_mix_banner_dual_image);
        videoStub = (ViewStub) findView(R.id.ad_mix_banner_dual_video_stub);
        // The stub's layout is whatever getCloseButtonId returns, so this must happen before the
        // first getContainer call, which inflates it.
        videoStub.setLayoutResource(getCloseButtonId());
        logoImage = (AppCompatImageView) findView(R.id.ad_mix_banner_dual_logo);
        titleText = (TextView) findView(R.id.ad_mix_banner_dual_title);
        descText = (TextView) findView(R.id.ad_mix_banner_dual_desc);
        pendantImage = (AppCompatImageView) findView(R.id.ad_mix_banner_dual_pendant);
        ecomText = (TextView) findView(R.id.ad_mix_banner_dual_ecom);
        couponText = (TextView) findView(R.id.ad_mix_banner_dual_coupon);
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_banner_dual_shake);
        shakeGroup = (FrameLayout) findView(R.id.ad_mix_banner_dual_shake_group);
        liveView = (LottieAnimationView) findView(R.id.ad_mix_banner_dual_live);
    }

    @Override
    public void onHide() {
        List<View> anchorViews = new ArrayList<>();
        // The logo's background resource is the value returned by getLayoutType.
        logoImage.setBackgroundResource(getLayoutType());
        clickableViews.add(rootView);
        clickableViews.add(view);
        clickableViews.add(logoImage);

        // Ad style 64 skips all text binding, so the title and description keep their layout
        // contents and are neither clickable nor anchor candidates.
        if (nativeAd.getAdObject().getAdStyle() != 64) {
            // The two values are crossed here and crossed again in the call below, so
            // fallbackTitleDesc receives the ad title first and the description second. Element 0
            // of its result becomes the title and element 1 the description.
            String title = nativeAd.getDesc(), desc = nativeAd.getTitle();
            String[] titleDesc = AdUtils.fallbackTitleDesc(getContext(), desc, title);
            title = titleDesc[0];
            desc = titleDesc[1];
            titleText.setText(title);
            clickableViews.add(titleText);
            anchorViews.add(titleText);

            // With no description, the description view is removed. If the title sits in a
            // RelativeLayout, it drops its top alignment and top margin and is centered
            // vertically; other layout params are left untouched.
            if (TextUtils.isEmpty(desc)) {
                descText.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp2 = titleText.getLayoutParams();
                if (lp2 instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) lp2;
                    relativeLayoutParams.removeRule(RelativeLayout.ALIGN_TOP);
                    relativeLayoutParams.topMargin = 0;
                    relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    titleText.setLayoutParams(relativeLayoutParams);
                }
            } else {
                descText.setVisibility(View.VISIBLE);
                descText.setText(desc);
                clickableViews.add(descText);
                anchorViews.add(descText);
            }
        }
        // Material type 2 takes the video path through attachViewToContainer. Any other type shows
        // the first image URL with a default placeholder, and the image view is made clickable
        // even when there is no URL to load.
        if (nativeAd.getAdObject().getMaterialType() == 2) {
            attachViewToContainer();
            clickableViews.add(videoView);
        } else {
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getContext(), nativeAd.getImageUrls().get(0), imageView, R.mipmap.yyad_default_screen);
            }
            clickableViews.add(imageView);
        }
        // When shaking is enabled for the slot, the click cover becomes both clickable and an
        // anchor candidate.
        if (nativeAd.getAdObject().getAdSlot().adContentItem.isShakeEnabled()) {
            clickableViews.add(clickCover);
            anchorViews.add(clickCover);
        }
        // nextInt throws for a bound of 0, so the anchor is set only when a candidate was added above.
        if (!anchorViews.isEmpty()) {
            // Each candidate is equally likely; with title, description and cover all present,
            // each is picked one time in three.
            setAnchorView(anchorViews.get(new Random().nextInt(anchorViews.size())));
        }
    }

    @Override
    public void setState(int skinTheme) {
        // An unknown theme returns here, leaving text colors and coupon styling as they were.
        TextColorPair pair = ReadThemeMacro.themeColors.get(skinTheme);
        if (pair == null) return;
        titleText.setTextColor(pair.titleColor);
        descText.setTextColor(pair.descColor);

        // Themes 5 and 6 get the dark coupon color, background and red-packet icon; every other
        // theme gets the light set.
        if (skinTheme == 5 || skinTheme == 6) {
            couponText.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.yyad_color_d7c4c4, null));
            couponText.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.yyad_bg_banner_live_coupon_dark, null));
            Drawable drawable = ResourcesCompat.getDrawable(view.getResources(), R.mipmap.yyad_read_live_icon_redpack_dark, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                couponText.setCompoundDrawables(drawable, null, null, null);
                couponText.setCompoundDrawablePadding(YYUtils.dip2px(getContext(), 3));
            }
        } else {
            couponText.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.yyad_color_DC1A1A, null));
            couponText.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.yyad_bg_banner_live_coupon, null));
            Drawable drawable = ResourcesCompat.getDrawable(view.getResources(), R.mipmap.yyad_read_live_icon_redpack, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                couponText.setCompoundDrawables(drawable, null, null, null);
                couponText.setCompoundDrawablePadding(YYUtils.dip2px(getContext(), 3));
            }
        }
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        adClickListener = listener;
        // This layout has no button view, so the third argument is null; videoView is still null
        // unless getContainer has been called.
        nativeAd.registerViews(view, videoView, null, clickableViews, creativeViews, directDownloadViews, adClickListener);
    }
}
