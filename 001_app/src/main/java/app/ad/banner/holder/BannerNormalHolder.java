/*
 * Renders a native banner with an image or video, a title, a description and a call-to-action
 * button. When the ad's app info is present and valid, it also shows a row with the developer,
 * version, privacy, permission and intro links. onShow looks up the views and puts the download
 * button in directDownloadViews. onHide binds media, text and the button label, calls bindAppInfo
 * (which can hide the description and coupon views and show the app row), then picks one anchor
 * view at random. setRenderListener passes the collected lists, the video view and the button
 * group to nativeAd.registerViews, and setState recolors text, the app row and coupon styling per
 * skin theme.
 */
package app.ad.banner.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.adsdk.base.widget.download.HnDownloadButton;
import com.evveza.ad.R;
import com.evveza.ad.partner.base.theme.ReadThemeMacro;
import com.evveza.ad.reader.view.ShakeViewWithoutSensor;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import adsdk.core.ui.AdActionHelper;
import ad.data.model.NativeAd2;
import ad.data.listener.AdObjectListener;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.core.base.view.nativead.NativeAdView2;
import app.ad.theme.text.TextColorPair;
import app.ad.util.AdUtils;
import ad.manager2.AdManager;

/**
 * The public view fields are set in onShow, and the other methods dereference them without null
 * checks, so onShow has to run first.
 */
public abstract class BannerNormalHolder<T extends NativeAd2> extends NativeAdView2<T> {
    public ViewGroup rootView;
    public View clickCover;
    public ViewStub videoStub;
    public ImageView imageView, logoImage, pendantImage;
    public TextView titleText, descText, couponText, ecomText;
    public TextView appAuthorText, appVersionText, privacyText, permissionText, introText;
    public LinearLayout appInfoGroup;
    public FrameLayout appLine;
    public ViewGroup buttonGroup;
    public HnDownloadButton downloadButton;
    public TextView buttonNameText;
    public LottieAnimationView liveView;
    public View videoView;
    public ShakeViewWithoutSensor shakeView;
    public FrameLayout shakeGroup;
    public AdObjectListener adClickListener;

    public BannerNormalHolder(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    /**
     * The three link handlers cast the view's context to Activity, so the banner must be hosted in
     * an Activity or they throw ClassCastException. Each passes the ad's app info to the matching
     * AdActionHelper screen.
     */
    private void onPermissionClick(View view) {
        AdActionHelper.showPermission((Activity) view.getContext(), nativeAd.getAppInfo());
    }

    private void onPrivacyClick(View view) {
        AdActionHelper.showPrivacy((Activity) view.getContext(), nativeAd.getAppInfo());
    }

    private void onIntroClick(View view) {
        AdActionHelper.showIntro((Activity) view.getContext(), nativeAd.getAppInfo());
    }

    private void bindAppInfo() {
        if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
            // debug summary of the ad's app info; built but not used further
            String info = "Banner 广告商: " + nativeAd.getAdObject().getPlatformName() + " 是否是下载类型广告: " + nativeAd.getAdObject().isDownload() + " 标题: " + nativeAd.getTitle() + " 描述: " + nativeAd.getDesc() + " checkAppInfoUnValid: " + nativeAd.isAppInfoInvalid() + " 六要素信息: " + nativeAd.getAppInfo();
            if (nativeAd.getAppInfo() != null) {
                info = "Banner 广告商: " + nativeAd.getAdObject().getPlatformName() + " 是否是下载类型广告: " + nativeAd.getAdObject().isDownload() + " 六要素信息: " + nativeAd.getAppInfo()
                        + " 应用名称: " + nativeAd.getAppInfo().appName + " 开发者名称: " + nativeAd.getAppInfo().authorName + " 版本名称: " + nativeAd.getAppInfo().versionName
                        + " 应用大小: " + nativeAd.getAppInfo().apkSize + " 权限URL: " + nativeAd.getAppInfo().permissionsUrl + " 权限MAP: " + nativeAd.getAppInfo().permissionsMap
                        + " 隐私URL: " + nativeAd.getAppInfo().privacyAgreement + " 应用介绍: " + nativeAd.getAppInfo().introduce;
            }
        }

        // With no app info, or info marked invalid, nothing below runs: the app row keeps its
        // layout defaults and no link handlers are attached.
        if (nativeAd.getAppInfo() == null || nativeAd.isAppInfoInvalid()) return;
        // The title shrinks to 11sp only if it is visible. The description, coupon and e-commerce
        // texts are hidden while the app row is shown, which overrides the description text set
        // earlier in onHide.
        if (titleText.getVisibility() == View.VISIBLE) {
            titleText.setTextSize(11);
        }
        descText.setVisibility(View.GONE);
        couponText.setVisibility(View.GONE);
        ecomText.setVisibility(View.GONE);
        appAuthorText.setVisibility(View.VISIBLE);
        appInfoGroup.setVisibility(View.VISIBLE);
        appAuthorText.setText(nativeAd.getAppInfo().authorName);
        clickableViews.add(appAuthorText);
        // An empty version name hides both the version text and its separator line; otherwise the
        // version is shown and made clickable.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().versionName)) {
            appVersionText.setVisibility(View.GONE);
            appLine.setVisibility(View.GONE);
        } else {
            appVersionText.setText(nativeAd.getAppInfo().versionName);
            clickableViews.add(appVersionText);
        }
        // The permission link stays visible if either a URL or a non-empty permission map exists;
        // it is hidden only when both are absent.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().permissionsUrl) && (nativeAd.getAppInfo().permissionsMap == null || nativeAd.getAppInfo().permissionsMap.isEmpty())) {
            permissionText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(nativeAd.getAppInfo().privacyAgreement)) {
            privacyText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(nativeAd.getAppInfo().introduce)) {
            introText.setVisibility(View.GONE);
        }
        // Listeners are set on all three links whatever their visibility; the hidden ones just
        // cannot be tapped.
        permissionText.setOnClickListener(this::onPermissionClick);
        privacyText.setOnClickListener(this::onPrivacyClick);
        introText.setOnClickListener(this::onIntroClick);

    }

    @Override
    public View getContainer() {
        // The stub inflates only once, so the result is cached and reused.
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    @Override
    public void onShow() {
        rootView = (ViewGroup) findView(R.id.ad_mix_banner_normal_root);
        clickCover = (View) findView(R.id.ad_mix_banner_normal_click_cover);
        imageView = (ImageView) findView(R.id.ad_mix_banner_normal_image);
        videoStub = (ViewStub) findView(R.id.ad_mix_banner_normal_video_stub);
        // The stub's layout comes from getCloseButtonId and must be set before getContainer
        // inflates it.
        videoStub.setLayoutResource(getCloseButtonId());
        logoImage = (ImageView) findView(R.id.ad_mix_banner_normal_logo);
        pendantImage = (ImageView) findView(R.id.ad_mix_banner_normal_pendant);
        ecomText = (TextView) findView(R.id.ad_mix_banner_normal_ecom);
        titleText = (TextView) findView(R.id.ad_mix_banner_normal_title);
        descText = (TextView) findView(R.id.ad_mix_banner_normal_desc);
        couponText = (TextView) findView(R.id.ad_mix_banner_normal_coupon);
        buttonGroup = (ViewGroup) findView(R.id.ad_mix_banner_normal_btn_group);
        downloadButton = (HnDownloadButton) findView(R.id.ad_mix_banner_normal_btn_honor);
        buttonNameText = (TextView) findView(R.id.ad_mix_banner_normal_btn_name);
        appAuthorText = (TextView) findView(R.id.ad_mix_banner_normal_app_author);
        appInfoGroup = (LinearLayout) findView(R.id.ad_mix_banner_normal_app_info_group);
        appVersionText = (TextView) findView(R.id.ad_mix_banner_normal_app_version);
        appLine = (FrameLayout) findView(R.id.ad_mix_banner_normal_app_line);
        privacyText = (TextView) findView(R.id.ad_mix_banner_normal_app_privacy);
        permissionText = (TextView) findView(R.id.ad_mix_banner_normal_app_permission);
        introText = (TextView) findView(R.id.ad_mix_banner_normal_app_intro);
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_banner_normal_shake);
        shakeGroup = (FrameLayout) findView(R.id.ad_mix_banner_normal_shake_group);
        liveView = (LottieAnimationView) findView(R.id.ad_mix_banner_normal_live);

        // The download button goes into directDownloadViews rather than clickableViews, so
        // registerViews receives it in its own list.
        directDownloadViews.add(downloadButton);
    }

    @Override
    public void onHide() {
        logoImage.setBackgroundResource(getLayoutType());
        clickableViews.add(rootView);
        clickableViews.add(view);
        clickableViews.add(logoImage);
        List<View> anchorViews = new ArrayList<>();
        // For video material, the video view is 38dp tall and wraps its width; a portrait video
        // instead gets a fixed 9:16 width. For example, at density 3 the height is 114px and the
        // width is (int)(114 × 0.5625) = 64px. The view is centered in its frame.
        if (nativeAd.getAdObject().getMaterialType() == 2) {
            attachViewToContainer();
            int height = YYUtils.dp2px(38);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            if (nativeAd.hasVideo() && nativeAd.isPortrait()) {
                lp = new FrameLayout.LayoutParams((int) (height * 0.5625), height);
            }
            lp.gravity = Gravity.CENTER;
            videoView.setLayoutParams(lp);

            clickableViews.add(videoView);
        } else {
            // Without video, the image is stretched to fill its frame: a width of -1 is
            // MATCH_PARENT, bounds adjustment is off and FIT_XY ignores aspect ratio. The cast
            // requires the image's parent to be a FrameLayout.
            if (!nativeAd.hasVideo()) {
                ((FrameLayout.LayoutParams) imageView.getLayoutParams()).width = -1;
                imageView.setAdjustViewBounds(false);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getContext(), nativeAd.getImageUrls().get(0), imageView, R.mipmap.yyad_default_screen);
            }
            clickableViews.add(imageView);
        }

        // Ad style 64 skips title and description binding, leaving only the button and cover as
        // anchor candidates.
        if (nativeAd.getAdObject().getAdStyle() != 64) {
            String sourceTitle = nativeAd.getTitle();
            // clampTitleDesc receives the raw title. The fixed fallback string is substituted only
            // afterwards, so it can appear only in the two branches below that show sourceTitle.
            String[] desc = AdUtils.clampTitleDesc(getContext(), sourceTitle, nativeAd.getDesc(), 6);

            if (TextUtils.isEmpty(sourceTitle)) {
                sourceTitle = "支持正版阅读";
            }
            // When element 1 is empty and there is no valid app info, the title is pinned to the
            // top and bottom of its ConstraintLayout parent, which centers it vertically, and it
            // shows element 0. With valid app info, the title shows the source title. In both
            // cases the description is neither clickable nor an anchor.
            if (TextUtils.isEmpty(desc[1])) {
                if (nativeAd.getAppInfo() == null || nativeAd.isAppInfoInvalid()) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    titleText.setLayoutParams(layoutParams);

                    titleText.setText(desc[0]);
                } else {
                    titleText.setText(sourceTitle);
                }
            } else {
                // A download ad carrying app info shows the source title and a blank description.
                // Any other ad shows element 1 as the title and element 0 as the description, the
                // reverse of the order the call's arguments were given in.
                if (nativeAd.getAdObject().isDownload() && nativeAd.getAppInfo() != null) {
                    titleText.setText(sourceTitle);
                    descText.setText("");
                } else {
                    titleText.setText(desc[1]);
                    descText.setText(desc[0]);
                }
                clickableViews.add(descText);
                anchorViews.add(descText);
            }
            clickableViews.add(titleText);
            anchorViews.add(titleText);
        }
        // If the ad gives no button text, AdUtils.ctaText supplies it.
        String btnText = nativeAd.getButtonText();
        if (TextUtils.isEmpty(btnText)) {
            btnText = AdUtils.ctaText(nativeAd);
        }
        buttonNameText.setText(btnText);
        clickableViews.add(buttonGroup);
        if (nativeAd.getAdObject().getAdSlot().adContentItem.isShakeEnabled()) {
            clickableViews.add(clickCover);
            anchorViews.add(clickCover);
        }
        // The button group is always added, so the list has at least one entry and nextInt below
        // never receives a bound of 0.
        anchorViews.add(buttonGroup);
        // bindAppInfo runs after text binding, so its hiding of the description, coupon and
        // e-commerce views has the final say.
        bindAppInfo();

        // Each candidate is equally likely; for example, with title, description, cover and button
        // present, each is picked one time in four.
        setAnchorView(anchorViews.get(new Random().nextInt(anchorViews.size())));
    }

    @Override
    public void setState(int skinTheme) {
        // An unknown theme returns here, so the text, the app row and the coupon all keep their
        // previous styling.
        TextColorPair pair = ReadThemeMacro.themeColors.get(skinTheme);
        if (pair == null) return;
        titleText.setTextColor(pair.titleColor);
        descText.setTextColor(pair.descColor);

        // This default color applies to themes without a case below, such as 0 or 2.
        int appColor = Color.parseColor("#B9A685");
        if (skinTheme == 3) {
            appColor = Color.parseColor("#9F9F9F");
        } else if (skinTheme == 1) {
            appColor = Color.parseColor("#80867A");
        } else if (skinTheme == 4) {
            appColor = Color.parseColor("#BF948E");
        } else if (skinTheme == 5) {
            appColor = Color.parseColor("#68605B");
        } else if (skinTheme == 6) {
            appColor = Color.parseColor("#3A3A3A");
        }
        // One color covers the author, the version, the separator line and all three links.
        appAuthorText.setTextColor(appColor);
        appVersionText.setTextColor(appColor);
        appLine.setBackgroundColor(appColor);
        privacyText.setTextColor(appColor);
        permissionText.setTextColor(appColor);
        introText.setTextColor(appColor);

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
        // Unlike the dual layout, the button group is passed as the third argument alongside the
        // collected lists.
        nativeAd.registerViews(view, videoView, buttonGroup, clickableViews, creativeViews, directDownloadViews, adClickListener);
    }

    @Override
    public void setAnimated(boolean animation, int i) {
        super.setAnimated(animation, i);
    }
}
