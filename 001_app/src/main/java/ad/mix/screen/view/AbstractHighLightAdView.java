/*
 * Builds a full-width card for one native ad: a video or image creative, a title and description,
 * an icon, a call-to-action button and, for download ads, a row of app details. onShow() only
 * looks up child views and sets up the reward button. onHide() does the sizing, fills in the
 * content, adds hit regions and collects the clickable views. setRenderListener() then hands those
 * view lists to the ad, and setState(theme) recolours the finished card. Card size comes from
 * screen width and ad orientation; computedHeight caches the total height that getOffset()
 * reports, and register() may pop up a tip bubble.
 */
package ad.mix.screen.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.hihonor.adsdk.base.widget.download.HnDownloadButton;
import com.evveza.ad.R;
import com.evveza.ad.partner.base.theme.ReadThemeMacro;
import com.evveza.ad.reader.view.ShakeViewWithoutSensor;
import com.evveza.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import java.util.Random;

import ad.manager2.AdManager;
import ad.data.listener.AdExtra;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAd2;
import ad.base.view.HitRegion;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.core.base.view.nativead.NativeAdView2;
import app.ad.theme.palette.ThemeColors;
import app.cache.AdRewardController;
import app.cache.bean.FreeTimeBean;
import ad.store.AdKvStore;
import ad.fullscreen3.FullScreenStrategy;
import app.ad.util.AdUtils;
import adsdk.core.debug.AdDebugManager;

/**
 * Generic over the native ad type so subclasses can bind a specific NativeAd2 subtype; the layout,
 * close-button and background resource ids used below come from the subclass through
 * getLayoutType(), getCloseButtonId() and getBackgroundId().
 */
public abstract class AbstractHighLightAdView<T extends NativeAd2> extends NativeAdView2<T> {

    /**
     * Total card height in pixels; 0 means not computed yet, so getOffset() computes it lazily,
     * and onHide() overwrites it with the same formula.
     */
    public int computedHeight = 0;

    public AbstractHighLightAdView(Context context, T nativeAd, NativeAdListener2 adListener) {
        super(context, nativeAd, adListener);
    }

    /**
     * Sets the inherited contentWidth and contentHeight as a side effect and returns contentHeight
     * plus fixed space for the text and button area: 240 dp for horizontal ads with app info,
     * otherwise 190 dp.
     */
    private int computeHeight() {
        int screenWidth = YYScreenUtil.getWidth(getContext());
        int screenHeight = YYScreenUtil.getHeight(getContext());
        contentWidth = screenWidth - YYUtils.dip2px(getContext(), 30);

        // Compares the contentHeight left by an earlier pass, before the lines below recompute it,
        // so on a first call this reads the inherited starting value.
        if (contentHeight < 658) {
            titleText.setMaxLines(1);
        }

        // Example: on a 1080 x 2400 screen, if dip2px(30) gives 90, contentWidth is 990; 1080/2400
        // = 0.45 ≤ 0.5624, so a vertical ad gets (int)(990 * 0.94) = 930, while a horizontal ad
        // gets (int)(990 * 0.5636) = 557.
        if (nativeAd.isVerticalAd()) {
            // screens taller than 16:9 get the higher ratio
            if (((float) screenWidth / screenHeight) <= 0.5624f) {
                contentHeight = (int) (contentWidth * 0.94f);
            } else {
                contentHeight = (int) (contentWidth * 0.7272f);
            }
        } else {
            contentHeight = (int) (contentWidth * 0.5636f);
        }

        // A vertical ad with app info still takes the smaller extra height, because its app
        // details use the separate vertical row.
        if (nativeAd.getAppInfo() != null && !nativeAd.isVerticalAd()) {
            return contentHeight + YYUtils.dip2px(getContext(), 140 + 100);
        } else {
            return contentHeight + YYUtils.dip2px(getContext(), 140 + 50);
        }
    }

    public TextView rewardVideoText;

    private void onCloseClicked(View v) {
        nativeAd.onAdClose();
    }

    /**
     * Uses the same event key as the "show" event in onShow(), so shows and clicks of the reward
     * button are logged under one key.
     */
    private void onRewardClicked(View v) {
        nativeAd.startCountDown();
        AdManager.trackEvent("12-66-1", "click");
    }

    /**
     * Casts the clicked view's context to Activity, so these handlers require the card to be
     * hosted directly in an Activity; any other context throws ClassCastException.
     */
    private void onPermissionClicked(View v) {
        adsdk.core.ui.AdActionHelper.showPermission((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    private void onPrivacyClicked(View v) {
        adsdk.core.ui.AdActionHelper.showPrivacy((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    private void onIntroClicked(View v) {
        adsdk.core.ui.AdActionHelper.showIntro((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    private void onVerticalPermissionClicked(View v) {
        adsdk.core.ui.AdActionHelper.showPermission((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    private void onVerticalPrivacyClicked(View v) {
        adsdk.core.ui.AdActionHelper.showPrivacy((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    private void onVerticalIntroClicked(View v) {
        adsdk.core.ui.AdActionHelper.showIntro((Activity) v.getContext(), nativeAd.getAppInfo());
    }

    public ViewGroup appInfoContainer;

    public TextView appCompanyText, appVersionText, appPermissionText, appPrivacyText, appIntroText;

    public FrameLayout appLine1, appLine2, appLine3;

    /**
     * Fills the horizontal app-info row and returns at once for vertical ads, so exactly one of
     * this method and bindVerticalAppInfo() does anything. The caller only invokes it when
     * getAppInfo() is non-null and valid, so the field reads below do not check for null.
     */
    private void bindAppInfo() {
        if (nativeAd.isVerticalAd()) {
            return;
        }

        appCompanyText.setVisibility(View.VISIBLE);
        appInfoContainer.setVisibility(View.VISIBLE);

        appCompanyText.setText(nativeAd.getAppInfo().authorName);

        clickableViews.add(appCompanyText);

        // An empty version hides both the text and the separator before it; a non-empty one is
        // shown through formatVersion(), so "1.2" becomes "V1.2" while "v1.2" stays as is.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().versionName)) {
            appVersionText.setVisibility(View.GONE);
            appLine1.setVisibility(View.GONE);
        } else {
            appVersionText.setText(formatVersion(nativeAd.getAppInfo().versionName));
            clickableViews.add(appVersionText);
        }

        // The permission link stays visible when either a permissions URL or a non-empty
        // permissions map exists; it is hidden only when both are missing.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().permissionsUrl) && (nativeAd.getAppInfo().permissionsMap == null || nativeAd.getAppInfo().permissionsMap.isEmpty())) {
            appPermissionText.setVisibility(View.GONE);
            appLine2.setVisibility(View.GONE);
        }
        // appLine3 is hidden when either the privacy text or the intro text is missing, so a
        // single missing entry removes that separator.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().privacyAgreement)) {
            appPrivacyText.setVisibility(View.GONE);
            appLine3.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(nativeAd.getAppInfo().introduce)) {
            appIntroText.setVisibility(View.GONE);
            appLine3.setVisibility(View.GONE);
        }

        appPermissionText.setOnClickListener(this::onPermissionClicked);
        appPrivacyText.setOnClickListener(this::onPrivacyClicked);
        appIntroText.setOnClickListener(this::onIntroClicked);
    }

    /**
     * The version shown in the app info row: "V" and the version name, unless it already starts
     * with a v.
     */
    private String formatVersion(String versionName) {
        if (versionName.startsWith("V") || versionName.startsWith("v")) {
            return versionName;
        }
        return "V" + versionName;
    }

    public ViewGroup verticalAppInfoRoot;

    public TextView verticalAuthorText, verticalVersionText, verticalPermissionText, verticalPrivacyText, verticalIntroText;

    public FrameLayout verticalPermissionLine, verticalPrivacyLine;

    /**
     * Vertical counterpart of bindAppInfo(); it returns early for horizontal ads. The author and
     * version views are always made visible here and added as clickable, even when their text is
     * empty.
     */
    private void bindVerticalAppInfo() {
        if (!nativeAd.isVerticalAd()) {
            return;
        }
        verticalAppInfoRoot.setVisibility(View.VISIBLE);
        verticalAuthorText.setText(nativeAd.getAppInfo().authorName);

        // When the version is empty, the raw value is set unchanged, so the field shows nothing
        // instead of a lone "V".
        if (TextUtils.isEmpty(nativeAd.getAppInfo().versionName)) {
            verticalVersionText.setText(nativeAd.getAppInfo().versionName);
        } else {
            verticalVersionText.setText(formatVersion(nativeAd.getAppInfo().versionName));
        }

        clickableViews.add(verticalAuthorText);
        clickableViews.add(verticalVersionText);

        if (TextUtils.isEmpty(nativeAd.getAppInfo().permissionsUrl) && (nativeAd.getAppInfo().permissionsMap == null || nativeAd.getAppInfo().permissionsMap.isEmpty())) {
            verticalPermissionText.setVisibility(View.GONE);
            verticalPermissionLine.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(nativeAd.getAppInfo().privacyAgreement)) {
            verticalPrivacyText.setVisibility(View.GONE);
            verticalPrivacyLine.setVisibility(View.GONE);
        }
        // verticalPrivacyLine is hidden when either the privacy text or the intro text is missing,
        // the same rule as appLine3 in the horizontal row.
        if (TextUtils.isEmpty(nativeAd.getAppInfo().introduce)) {
            verticalIntroText.setVisibility(View.GONE);
            verticalPrivacyLine.setVisibility(View.GONE);
        }

        verticalPermissionText.setOnClickListener(this::onVerticalPermissionClicked);
        verticalPrivacyText.setOnClickListener(this::onVerticalPrivacyClicked);
        verticalIntroText.setOnClickListener(this::onVerticalIntroClicked);
    }

    /**
     * videoStub is looked up in onShow(), and videoView stays null until getContainer() inflates
     * the stub.
     */
    public ViewStub videoStub;
    public View videoView;
    public AdRemoveCoverView coverView;

    public TextView closeButton;
    public ImageView logoImage;
    public ViewGroup highLightLinear;
    public ImageView highLightImage;
    public ViewGroup buttonContainer;
    public HnDownloadButton downloadButton;
    public ImageView maskImage, iconMaskImage, buttonMaskImage;
    public TextView titleText, descText, buttonText, freeTipText;
    public ImageView iconImage;
    public FrameLayout topFrame;
    public ShakeViewWithoutSensor shakeView;
    public FrameLayout shakeGroup;
    public TextView shakeTip;

    public CardView innerCard;

    public TextView ecomText;
    public ImageView pendantImage;

    public LinearLayout bottomRow;

    @Override
    public View getContainer() {
        // A ViewStub can be inflated only once, so the inflated view is cached and returned on
        // later calls; this must not run before onShow() has set videoStub.
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    @Override
    public boolean isAnimating() {
        // Returns true only when the ad object's style equals 64; every other style counts as not
        // animating.
        return (nativeAd.getAdObject().getAdStyle() == 64);
    }

    @Override
    public void onShow() {
        closeButton = findView(R.id.yyad_about_cover_ad_close);
        closeButton.setOnClickListener(this::onCloseClicked);
        // The reward button appears only when three checks all pass: the reward switch for site 14
        // is on, the controller allows a reward for site 14 right now, and no valid fault-tolerant
        // record is stored. Any stored record hides it.
        boolean rewardSwitchValue = AdRewardController.getInstance().isSiteEnabled(14);
        boolean showReward = rewardSwitchValue && AdRewardController.getInstance().canShowReward(14);
        FreeTimeBean record = AdKvStore.getValidFaultTolerantRecord();
        showReward = showReward && (record == null);

        rewardVideoText = findView(R.id.yyad_about_cover_reward_video);
        rewardVideoText.setVisibility(showReward ? View.VISIBLE : View.GONE);

        // The show event is tracked only when the button is actually visible.
        if (showReward) {
            AdManager.trackEvent("12-66-1", "show");
        }

        // The click listener is attached even when the button is hidden, because a GONE view
        // receives no clicks.
        rewardVideoText.setOnClickListener(this::onRewardClicked);
        topFrame = findView(R.id.ad_mix_screen_high_light_top);

        coverView = findView(R.id.ad_mix_screen_high_light_cover_view);
        highLightLinear = findView(R.id.ad_mix_screen_high_light_linear);
        highLightImage = findView(R.id.ad_mix_screen_high_light_image);
        videoStub = findView(R.id.ad_mix_screen_high_light_video_stub);
        // The stub's layout comes from the subclass's getCloseButtonId() and must be set before
        // getContainer() inflates it.
        videoStub.setLayoutResource(getCloseButtonId());
        logoImage = findView(R.id.ad_mix_screen_high_light_logo);
        pendantImage = findView(R.id.ad_mix_screen_high_light_pendant);
        ecomText = findView(R.id.ad_mix_screen_high_light_ecom);
        titleText = findView(R.id.ad_mix_screen_high_light_title);
        iconImage = findView(R.id.ad_mix_screen_high_light_icon);
        descText = findView(R.id.ad_mix_screen_high_light_desc);
        buttonContainer = findView(R.id.ad_mix_screen_high_light_button);
        buttonText = findView(R.id.ad_mix_screen_high_light_button_str);
        downloadButton = findView(R.id.ad_mix_screen_high_light_button_honor);

        maskImage = findView(R.id.ad_mix_screen_high_light_mask);
        iconMaskImage = findView(R.id.ad_mix_screen_high_light_icon_mask);
        buttonMaskImage = findView(R.id.ad_mix_screen_high_light_button_mask);

        appCompanyText = findView(R.id.ad_mix_screen_high_light_app_company);
        appInfoContainer = findView(R.id.ad_mix_screen_high_light_app_info);
        appVersionText = findView(R.id.ad_mix_screen_high_light_app_version);
        appLine1 = findView(R.id.ad_mix_screen_high_light_app_line1);
        appPermissionText = findView(R.id.ad_mix_screen_high_light_app_permission);
        appLine2 = findView(R.id.ad_mix_screen_high_light_app_line2);
        appPrivacyText = findView(R.id.ad_mix_screen_high_light_app_privacy);
        appLine3 = findView(R.id.ad_mix_screen_high_light_app_line3);
        appIntroText = findView(R.id.ad_mix_screen_high_light_app_intro);

        freeTipText = findView(R.id.ad_mix_screen_high_light_free_tip);

        innerCard = findView(R.id.ad_mix_screen_high_light_inner);

        verticalAppInfoRoot = findView(R.id.yyad_screen_vertical_app_info_root);
        verticalVersionText = findView(R.id.yyad_screen_vertical_app_info_version);
        verticalAuthorText = findView(R.id.yyad_screen_vertical_app_info_author);
        verticalPermissionText = findView(R.id.yyad_screen_vertical_app_info_permission);
        verticalPermissionLine = findView(R.id.yyad_screen_vertical_app_info_line);
        verticalPrivacyText = findView(R.id.yyad_screen_vertical_app_info_privacy);
        verticalPrivacyLine = findView(R.id.yyad_screen_vertical_app_info_line1);
        verticalIntroText = findView(R.id.yyad_screen_vertical_app_info_intro);

        shakeGroup = findView(R.id.ad_mix_screen_high_light_shake_group);
        shakeView = findView(R.id.ad_mix_screen_high_light_shake_view);

        shakeTip = findView(R.id.ad_mix_screen_high_light_shake_tip);

        bottomRow = findView(R.id.ad_mix_screen_high_light_tr);

        // The download button is registered in its own list, separate from clickableViews, and
        // that list is passed to registerViews() later.
        directDownloadViews.add(downloadButton);
    }

    @Override
    public void onHide() {
        // Does the real binding: the sizing here repeats computeHeight() but stores the result in
        // computedHeight. It also needs every view that onShow() looked up, so onShow() must have
        // run first.
        int screenWidth = YYScreenUtil.getWidth(getContext());
        int screenHeight = YYScreenUtil.getHeight(getContext());
        contentWidth = screenWidth - YYUtils.dip2px(getContext(), 30);

        if (contentHeight < 658) {
            titleText.setMaxLines(1);
        }

        if (nativeAd.isVerticalAd()) {
            // screens taller than 16:9 get the higher ratio
            if (((float) screenWidth / screenHeight) <= 0.5624f) {
                contentHeight = (int) (contentWidth * 0.94f);
            } else {
                contentHeight = (int) (contentWidth * 0.7272f);
            }
        } else {
            contentHeight = (int) (contentWidth * 0.5636f);
        }

        if (nativeAd.getAppInfo() != null && !nativeAd.isVerticalAd()) {
            computedHeight = contentHeight + YYUtils.dip2px(getContext(), 140 + 100);
        } else {
            computedHeight = contentHeight + YYUtils.dip2px(getContext(), 140 + 50);
        }

        // Measuring with UNSPECIFIED gives the row's natural size, which is needed before the row
        // is laid out so the hit region can be sized from it.
        bottomRow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int padding = YYUtils.dp2px(8);
        // Places the bottom row's measured box in the top-right corner, inset by 8 dp. Example:
        // contentWidth 990, padding 24 and a measured size of 200 x 60 give x from 766 to 966 and
        // y from 24 to 84.
        addHitRegion(new HitRegion(1,
                contentWidth - padding - bottomRow.getMeasuredWidth(),
                padding, contentWidth - padding, padding + bottomRow.getMeasuredHeight()));

        coverView.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, contentHeight));

        logoImage.setBackgroundResource(getLayoutType());

        // The root view, card, logo and text block are always clickable; the three mask images
        // below are added too, but the full mask only when shake is enabled.
        clickableViews.add(view);
        clickableViews.add(innerCard);
        clickableViews.add(logoImage);
        clickableViews.add(highLightLinear);
        // The mask counts as clickable only when shake interaction is enabled.
        if (nativeAd.getAdObject().getAdSlot().adContentItem.isShakeEnabled()) {
            clickableViews.add(maskImage);
        }
        clickableViews.add(iconMaskImage);
        clickableViews.add(buttonMaskImage);

        if (nativeAd.isVerticalAd()) {
            topFrame.setBackgroundColor(Color.BLACK);
        } else {
            topFrame.setBackgroundColor(Color.TRANSPARENT);
        }

        maskImage.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, contentHeight));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, contentHeight);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Material type 2 takes the video path, and every other type takes the image path in the
        // else branch.
        if (nativeAd.getAdObject().getMaterialType() == 2) {

            if (nativeAd.isVerticalAd()) {
                if (nativeAd.isClosed()) {
                    // A closed vertical video is narrowed to a 9:16 width centred in the full
                    // height: for contentHeight 930, the width is (int)(930 * 0.5625) = 523.
                    layoutParams = new FrameLayout.LayoutParams((int) (contentHeight * 0.5625),
                            contentHeight);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                }
            }
            // In this class videoView is assigned only by getContainer(), so it must be non-null
            // by this point for the layout-params call below.
            attachViewToContainer();
            videoView.setLayoutParams(layoutParams);
            clickableViews.add(videoView);

            setAnchorView(videoView);
            // Region 2 is a full-width strip along the bottom 20 dp of the media area, from
            // contentHeight minus 20 dp down to contentHeight.
            addHitRegion(new HitRegion(2, 0, contentHeight - YYUtils.dp2px(20), contentWidth,
                    contentHeight));
        } else {
            // Vertical images wrap their width and keep their aspect ratio; horizontal images take
            // the full content width and are stretched with FIT_XY to the computed box.
            layoutParams.width = nativeAd.isVerticalAd() ? FrameLayout.LayoutParams.WRAP_CONTENT : contentWidth;
            highLightImage.setLayoutParams(layoutParams);
            if (!nativeAd.isVerticalAd()) {
                highLightImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Only the first image URL is loaded, with a default placeholder; if the list is null
            // or empty, the image view keeps whatever it had.
            if (nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getActivityContext(),
                        nativeAd.getImageUrls().get(0),
                        highLightImage,
                        R.mipmap.yyad_default_screen);
            }

            clickableViews.add(highLightImage);

            setAnchorView(highLightImage);
        }

        String titleStr = nativeAd.getTitle();
        String descStr = nativeAd.getDesc();

        // The clamped pair is used crosswise: index 1 becomes the title and index 0 the
        // description, and an empty index 1 hides the title view.
        String[] titleDesc = AdUtils.clampTitleDesc(getContext(), titleStr, descStr, 10);

        if (TextUtils.isEmpty(titleDesc[1])) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
        }

        titleText.setText(titleDesc[1]);

        // For download ads with app info, the description shows the raw, unclamped title, or a
        // fixed default text when the title is empty, instead of the clamped description.
        if (nativeAd.getAdObject().isDownload() && nativeAd.getAppInfo() != null) {
            String defaultDesc = titleStr;
            if (TextUtils.isEmpty(defaultDesc)) {
                defaultDesc = "支持正版阅读";
            }
            descText.setText(defaultDesc);
        } else {
            descText.setText(titleDesc[0]);
        }

        clickableViews.add(titleText);
        clickableViews.add(descText);

        String iconUrl = nativeAd.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            YYImageUtil.loadImage(getActivityContext(),
                    iconUrl,
                    iconImage);
        } else {
            // Without an icon URL, the subclass's getBackgroundId() resource is shown instead.
            iconImage.setImageResource(getBackgroundId());
        }


        if (AdDebugManager.getInstance().getConfigManager().isDebugLogEnabled()) {
            StringBuilder sb = new StringBuilder();
            sb.append("插屏 ").append("广告商: ").append(nativeAd.getAdObject().getAdProviderName())
                    .append(" ").append("是否是下载类型广告: ").append(nativeAd.getAdObject().isDownload())
                    .append(" ").append("标题: ").append(nativeAd.getTitle())
                    .append(" ").append("描述: ").append(nativeAd.getDesc())
                    .append(" ").append("isVerticalAd: ").append(nativeAd.isVerticalAd())
                    .append(" ").append("checkAppInfoUnValid: ").append(nativeAd.isAppInfoInvalid())
                    .append(" ").append("六要素信息: ").append(nativeAd.getAppInfo());


            if (nativeAd.getAppInfo() != null) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append("插屏 ").append("广告商: ").append(nativeAd.getAdObject().getAdProviderName())
                        .append(" ").append("是否是下载类型广告: ").append(nativeAd.getAdObject().isDownload())
                        .append(" ").append("六要素信息: ").append(nativeAd.getAppInfo())
                        .append(" ").append("应用名称: ").append(nativeAd.getAppInfo().appName)
                        .append(" ").append("开发者名称: ").append(nativeAd.getAppInfo().authorName)
                        .append(" ").append("版本名称: ").append(nativeAd.getAppInfo().versionName)
                        .append(" ").append("应用大小: ").append(nativeAd.getAppInfo().apkSize)
                        .append(" ").append("权限URL: ").append(nativeAd.getAppInfo().permissionsUrl)
                        .append(" ").append("权限MAP: ").append(nativeAd.getAppInfo().permissionsMap)
                        .append(" ").append("隐私URL: ").append(nativeAd.getAppInfo().privacyAgreement)
                        .append(" ").append("应用介绍: ").append(nativeAd.getAppInfo().introduce);
            }
        }

        // App details are bound only when they exist and are valid; otherwise both app-info rows
        // keep their layout visibility.
        if (nativeAd.getAppInfo() == null || nativeAd.isAppInfoInvalid()) {
        } else {
            bindAppInfo();
            bindVerticalAppInfo();
        }
        // An empty button label falls back to a call-to-action text derived from the ad.
        String buttonStr = nativeAd.getButtonText();
        if (TextUtils.isEmpty(buttonStr)) {
            buttonStr = AdUtils.ctaText(nativeAd);
        }
        buttonText.setText(buttonStr);
        clickableViews.add(buttonContainer);
    }

    @Override
    public void setState(int theme) {
        // An unknown theme id makes the whole method return without changes, so masks, arrow icon
        // and tip keep their earlier colours.
        ThemeColors themeStyle = ReadThemeMacro.themeStyles.get(theme);
        if (themeStyle == null) {
            return;
        }

        highLightLinear.setBackgroundColor(themeStyle.bgColor);
        titleText.setTextColor(themeStyle.titleColor);
        descText.setTextColor(themeStyle.descColor);
        buttonText.setTextColor(themeStyle.buttonTextColor);

        appCompanyText.setTextColor(themeStyle.appInfoColor);
        appVersionText.setTextColor(themeStyle.appInfoColor);

        appLine1.setBackgroundColor(themeStyle.appInfoColor);

        appPermissionText.setTextColor(themeStyle.appInfoColor);
        appLine2.setBackgroundColor(themeStyle.appInfoColor);

        appPrivacyText.setTextColor(themeStyle.appInfoColor);
        appLine3.setBackgroundColor(themeStyle.appInfoColor);

        appIntroText.setTextColor(themeStyle.appInfoColor);

        // Theme 5 and theme 6 darken the three mask images with translucent black, the second one
        // more opaque, and each theme picks its own arrow icon; all other themes clear the masks.
        if (theme == 5) {
            int color = Color.parseColor("#33000000");
            maskImage.setBackgroundColor(color);
            iconMaskImage.setBackgroundColor(color);
            buttonMaskImage.setBackgroundColor(color);
            Drawable drawable = ResourcesCompat.getDrawable(buttonText.getContext().getResources(), R.drawable.yyad_vector_right_read_arrow_big_brown, null);
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first; without this the arrow would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                buttonText.setCompoundDrawables(null, null, drawable, null);
            }
        } else if (theme == 6) {
            int color = Color.parseColor("#7d000000");
            maskImage.setBackgroundColor(color);
            iconMaskImage.setBackgroundColor(color);
            buttonMaskImage.setBackgroundColor(color);
            Drawable drawable = ResourcesCompat.getDrawable(buttonText.getContext().getResources(), R.drawable.yyad_vector_right_read_arrow_big_night, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                buttonText.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            maskImage.setBackgroundColor(Color.TRANSPARENT);
            iconMaskImage.setBackgroundColor(Color.TRANSPARENT);
            buttonMaskImage.setBackgroundColor(Color.TRANSPARENT);

            Drawable drawable = ResourcesCompat.getDrawable(buttonText.getContext().getResources(), R.drawable.yyad_vector_right_read_arrow_big, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                buttonText.setCompoundDrawables(null, null, drawable, null);
            }
        }

        // freeTipText is null until onShow() has run, so setState() can be called earlier without
        // failing here. Theme 6 and theme 3 get their own tip colour and background.
        if (freeTipText != null) {
            if (theme == 6) {
                freeTipText.setTextColor(Color.parseColor("#735D5E"));
                freeTipText.setBackgroundResource(R.mipmap.yyad_icon_read_free_light_night2);
            } else if (theme == 3) {
                freeTipText.setTextColor(Color.parseColor("#E7BCBD"));
                freeTipText.setBackgroundResource(R.mipmap.yyad_icon_read_free_light_night);
            } else {
                freeTipText.setTextColor(Color.parseColor("#ffffff"));
                freeTipText.setBackgroundResource(R.mipmap.yyad_icon_read_free_light);
            }
        }
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return coverView;
    }

    @Override
    public void setRenderListener(AdObjectListener listener) {
        // Passes the view lists collected in onShow() and onHide(), so this must run after both;
        // for image ads videoView is still null when getContainer() was never called.
        nativeAd.registerViews(view, videoView, buttonContainer, clickableViews, creativeViews, directDownloadViews, listener);
    }

    @Override
    public void setAnimated(boolean animated, int direction) {
        super.setAnimated(animated, direction);
    }

    @Override
    public int[] getOffset() {
        // Lazily computes the height when onHide() has not already stored it; the returned pair
        // means no horizontal offset and a vertical offset of the full card height.
        if (computedHeight == 0) {
            computedHeight = computeHeight();
        }

        return new int[]{0, computedHeight};
    }

    @Override
    public void register() {
        super.register();

        AdExtra adExtra = nativeAd.getAdObject().getExtra();

        // For position 3, any non-zero full-screen config limit suppresses the tip; for all
        // positions, the ad status must equal 1.
        if (adExtra.adPosition == 3) {
            if (FullScreenStrategy.getInstance().getConfigLimit() != 0) {
                return;
            }
        }

        if (adExtra.adStatus != 1) {
            return;
        }

        // The tip is set up and animated only while it is hidden, so repeated register() calls do
        // not restart it once it is visible.
        if (freeTipText.getVisibility() == View.GONE) {
            freeTipText.setVisibility(View.VISIBLE);

            Random tipRandom = new Random();
            // nextInt(10) gives 0 to 9, so values 5 to 9 (half the draws) show the text built from
            // adExtra.skipSeconds, and 0 to 4 keep the default text.
            int tipIndex = tipRandom.nextInt(10);

            String tip = "点击领特权";

            if (tipIndex > 4) {
                tip = "点击免" + adExtra.skipSeconds + "分钟广告";
            }

            freeTipText.setText(tip);

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.yyad_pop_grow_from_bottom);
            // Clearing any running animation first makes the pop-up start again from its first
            // frame.
            freeTipText.clearAnimation();
            freeTipText.startAnimation(animation);
        }
    }
}
