/*
 * Lays out an interstitial ad card from a NativeAd2, giving the media a height derived from the
 * screen width, then fills the title, description, icon, call-to-action button and an optional
 * app-details row. setNativeAd in the base class triggers bindData. bindData binds the logo,
 * media, texts, icon and button in order, adds each bound view to clickViews, and ends with
 * bindAppInfo. When getAppInfo returns null, bindAppInfo hides the company text and the details
 * row. Otherwise it fills them and wires the permission, privacy and introduction links to
 * AdActionHelper.
 */
package com.evveza.thirdparty.api.response.view.insert.horizontal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.evveza.ad.R;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.media.ApiMediaView;
import com.evveza.thirdparty.api.response.view.base.BaseApiRenderView;

import java.util.List;

import ad.core.action.AdActionHelper;
import ad.media.player.config.VideoConfig;
import app.ad.util.AdUtils;

public class ApiInsertHorizontalView extends BaseApiRenderView {
    public ImageView adImage, iconImage, iconMask, buttonMask, logoImage;
    public FrameLayout videoGroup, titleGroup, appLine1, appLine2, appLine3;
    public ImageView maskImage;
    public TextView titleText, descText, buttonText, appCompanyText, appVersionText, permissionText, privacyText, introText;
    public CardView buttonCard;
    public LinearLayout appInfoLayout;

    public ApiInsertHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.api_insert_horizontal_view;
    }

    @Override
    public void findViews() {
        adImage = findViewById(R.id.api_insert_horizontal_image);
        videoGroup = findViewById(R.id.api_insert_horizontal_video_group);
        maskImage = findViewById(R.id.api_insert_horizontal_mask);
        titleGroup = findViewById(R.id.api_insert_horizontal_title_group);
        titleText = findViewById(R.id.api_insert_horizontal_title);
        iconImage = findViewById(R.id.api_insert_horizontal_icon);
        iconMask = findViewById(R.id.api_insert_horizontal_icon_mask);
        descText = findViewById(R.id.api_insert_horizontal_desc);
        buttonCard = findViewById(R.id.api_insert_horizontal_button);
        buttonText = findViewById(R.id.api_insert_horizontal_button_str);
        buttonMask = findViewById(R.id.api_insert_horizontal_button_mask);
        appCompanyText = findViewById(R.id.api_insert_horizontal_app_company);
        appInfoLayout = findViewById(R.id.api_insert_horizontal_app_info);
        appVersionText = findViewById(R.id.api_insert_horizontal_app_version);
        appLine1 = findViewById(R.id.api_insert_horizontal_app_line1);
        permissionText = findViewById(R.id.api_insert_horizontal_app_permission);
        appLine2 = findViewById(R.id.api_insert_horizontal_app_line2);
        privacyText = findViewById(R.id.api_insert_horizontal_app_privacy);
        appLine3 = findViewById(R.id.api_insert_horizontal_app_line3);
        introText = findViewById(R.id.api_insert_horizontal_app_intro);
        logoImage = findViewById(R.id.api_insert_horizontal_logo);
    }

    @Override
    public void bindData() {
        // The whole card is added first, and each later step only appends to the same list.
        clickViews.add(this);
        // A non-zero interaction type is used directly as a drawable resource id for the logo
        // background. Only when it is zero does the logo URL decide between loading that image and
        // hiding the logo.
        if (nativeAd.getInteractionType() != 0) {
            logoImage.setBackgroundResource(nativeAd.getInteractionType());
            clickViews.add(logoImage);
        } else {
            if (!TextUtils.isEmpty(nativeAd.getLogoUrl())) {
                YYImageUtil.loadImage(getContext(), nativeAd.getLogoUrl(), logoImage);
                clickViews.add(logoImage);
            } else {
                logoImage.setVisibility(GONE);
            }
        }

        int screenWidth = YYScreenUtil.getWidth(getContext());
        int screenHeight = YYScreenUtil.getHeight(getContext());
        int margin = YYUtils.dip2px(getContext(), 30);
        int contentWidth = screenWidth - margin;
        // Landscape default: media height is the content width times the ratio. For example, a
        // 1080px screen with a 90px margin gives 990 * 0.5636 = 557px.
        float ratio = 0.5636F;
        // Portrait video gets a taller box. On a 1080x2340 screen the aspect is 0.4615, which is
        // at most 0.5624, so the ratio is 0.94 and the height is 930px. Wider screens use 0.7272.
        if (nativeAd.getVideoWidth() < nativeAd.getVideoHeight()) {
            if ((float) screenWidth / screenHeight <= 0.5624F) {
                ratio = 0.94f;
            } else {
                ratio = 0.7272F;
            }
        }
        int contentHeight = (int) (contentWidth * ratio);
        // This fixed-height, wrap-width, horizontally centered layout is only used for the video
        // view. The image branch keeps adImage's own layout size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, contentHeight);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Material type 2 builds a video view that autoplays only on Wi-Fi. Any other type loads
        // the first image URL with a placeholder, or leaves the image untouched when the list is
        // null or empty.
        if (nativeAd.getMaterialType() == 2) {
            VideoConfig videoConfig = new VideoConfig.Builder()
                    .setAutoPlay(Util.Network.isWifiConnected())
                    .setLoadingStyle(0)
                    .build();
            ApiMediaView videoView = nativeAd.createVideoView(getContext(), videoConfig);
            videoGroup.addView(videoView, layoutParams);
            clickViews.add(videoGroup);
            clickViews.add(videoView);
        } else {
            List<String> imageList = nativeAd.getImageUrls();
            if (imageList != null && imageList.size() > 0) {
                Glide.with(adImage).load(imageList.get(0)).placeholder(R.mipmap.yyad_default_screen).into(adImage);
            }
        }

        String originTitle = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        // Index 1 of the result becomes the title and index 0 the description. Both come from the
        // raw title and description, with 10 passed as the limit.
        String[] titleDesc = AdUtils.clampTitleDesc(getContext(), originTitle, desc, 10);
        String displayTitle = titleDesc[1];
        // An empty title hides both the text and its group. A non-empty one makes only the text
        // visible and does not touch the group.
        if (TextUtils.isEmpty(displayTitle)) {
            titleGroup.setVisibility(GONE);
            titleText.setVisibility(GONE);
        } else {
            titleText.setVisibility(VISIBLE);
        }
        titleText.setText(displayTitle);

        // For behavior 13 with app info, the description shows the raw, unclamped title, or a
        // fixed text when that title is empty.
        if (nativeAd.getBehavior() == 13 && nativeAd.getAppInfo() != null) {
            // 应用下载样式，需要展示 文案
            descText.setText(TextUtils.isEmpty(originTitle) ? "支持正版阅读" : originTitle);
        } else {
            descText.setText(titleDesc[0]);
        }

        clickViews.add(titleText);
        clickViews.add(descText);

        String icon = nativeAd.getIconUrl();
        if (!TextUtils.isEmpty(icon)) {
            YYImageUtil.loadImage(getContext(), icon, iconImage);
        } else {
            iconImage.setImageResource(getDefaultIcon());
        }

        // Ad markup becomes the button label. When it is empty, behavior 13 gets a download label
        // and every other behavior a view-details label.
        String button = nativeAd.getAdMarkup();
        if (TextUtils.isEmpty(button)) {
            if (nativeAd.getBehavior() == 13) {
                button = "立即下载";
            } else {
                button = "查看详情";
            }
        }
        buttonText.setText(button);
        clickViews.add(buttonCard);
        clickViews.add(buttonText);

        // Runs last, so the app-detail views come after the button in clickViews.
        bindAppInfo();
    }

    private void bindAppInfo() {
        YYAdAppInfo appInfo = getAppInfo();
        if (appInfo == null) {
            appCompanyText.setVisibility(GONE);
            appInfoLayout.setVisibility(GONE);
        } else {
            appCompanyText.setText(appInfo.authorName);
            // An empty version name is set as it is, so formatVersion only ever receives non-empty
            // names.
            if (TextUtils.isEmpty(appInfo.versionName)) {
                appVersionText.setText(appInfo.versionName);
            } else {
                appVersionText.setText(formatVersion(appInfo.versionName));
            }
            clickViews.add(appCompanyText);
            clickViews.add(appVersionText);

            // The permission link stays if there is either a URL or a non-empty map. Each missing
            // item hides its link together with the separator next to it.
            if (TextUtils.isEmpty(appInfo.permissionsUrl) && (appInfo.permissionsMap == null || appInfo.permissionsMap.isEmpty())) {
                permissionText.setVisibility(GONE);
                appLine1.setVisibility(GONE);
            }

            if (TextUtils.isEmpty(appInfo.privacyAgreement)) {
                privacyText.setVisibility(GONE);
                appLine2.setVisibility(GONE);
            }

            if (TextUtils.isEmpty(appInfo.introduce)) {
                introText.setVisibility(GONE);
                appLine3.setVisibility(GONE);
            }

            // Each listener casts the clicked view's context to Activity, so this view must sit in
            // an Activity context. Each listener keeps the appInfo built in this call.
            permissionText.setOnClickListener(v -> AdActionHelper.showPermissions((Activity) v.getContext(), appInfo));
            privacyText.setOnClickListener(v -> AdActionHelper.showPrivacy((Activity) v.getContext(), appInfo));
            introText.setOnClickListener(v -> AdActionHelper.showIntroduce((Activity) v.getContext(), appInfo));
        }

    }
}
