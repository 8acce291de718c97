/*
 * Binds a NativeAd2 into a vertical interstitial layout. The media fills its group, and image ads
 * also get a blurred copy of the same image. The base class's setNativeAd triggers bindData, which
 * binds the logo, media, title and description, icon and button in that order, adds each bound
 * view to clickViews, and then calls bindAppInfo. With no app info, bindAppInfo leaves the
 * app-details root as the layout declares it. Otherwise it shows the root, fills the author and
 * version, hides empty items and wires the permission, privacy and introduction links.
 */
package com.evveza.thirdparty.api.response.view.insert.vertical;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.evveza.ad.R;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.glide.GlideBlurTransformation;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.media.ApiMediaView;
import com.evveza.thirdparty.api.response.view.base.BaseApiRenderView;

import java.util.List;

import ad.core.action.AdActionHelper;
import ad.media.player.config.VideoConfig;
import app.ad.util.AdUtils;

public class ApiInsertVerticalView extends BaseApiRenderView {
    public ImageView adImage, iconImage, iconMask, buttonMask, logoImage, blurImage;
    public FrameLayout videoGroup, permissionLine, dividerLine;
    public ViewGroup appInfoRoot;
    public TextView titleText, descText, buttonText, authorText, versionText, permissionText, privacyText, introText;
    public CardView buttonCard, bottomCard;

    public ApiInsertVerticalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.api_insert_vertical_view;
    }

    @Override
    public void findViews() {
        blurImage = findViewById(R.id.api_insert_vertical_blur_img);
        adImage = findViewById(R.id.api_insert_vertical_img);
        videoGroup = findViewById(R.id.api_insert_vertical_video_group);
        appInfoRoot = findViewById(R.id.yyad_screen_vertical_app_info_root);
        permissionText = findViewById(R.id.yyad_screen_vertical_app_info_permission);
        permissionLine = findViewById(R.id.yyad_screen_vertical_app_info_line);
        privacyText = findViewById(R.id.yyad_screen_vertical_app_info_privacy);
        dividerLine = findViewById(R.id.yyad_screen_vertical_app_info_line1);
        introText = findViewById(R.id.yyad_screen_vertical_app_info_intro);
        authorText = findViewById(R.id.yyad_screen_vertical_app_info_author);
        versionText = findViewById(R.id.yyad_screen_vertical_app_info_version);
        bottomCard = findViewById(R.id.api_insert_vertical_bottom_card);
        titleText = findViewById(R.id.api_insert_vertical_title);
        iconImage = findViewById(R.id.api_insert_vertical_icon);
        iconMask = findViewById(R.id.api_insert_vertical_icon_mask);
        descText = findViewById(R.id.api_insert_vertical_desc);
        buttonCard = findViewById(R.id.api_insert_vertical_button);
        buttonText = findViewById(R.id.api_insert_vertical_button_str);
        buttonMask = findViewById(R.id.api_insert_vertical_button_mask);
        logoImage = findViewById(R.id.api_insert_vertical_logo);
    }

    @Override
    public void bindData() {
        // The root view is the first clickable entry, and every later step appends as its view is
        // bound.
        clickViews.add(this);
        // A non-zero interaction type is applied as the logo's background resource id. When it is
        // zero, the logo URL is loaded if present and the logo is hidden if not.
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

        // Material type 2 gets a video view that fills the whole group and autoplays only on
        // Wi-Fi. No blurred image is loaded in this branch.
        if (nativeAd.getMaterialType() == 2) {
            VideoConfig videoConfig = new VideoConfig.Builder()
                    .setAutoPlay(Util.Network.isWifiConnected())
                    .setLoadingStyle(0)
                    .build();
            ApiMediaView videoView = nativeAd.createVideoView(getContext(), videoConfig);
            // Unlike a fixed-ratio box, MATCH_PARENT lets the video take whatever size the layout
            // gives videoGroup.
            videoGroup.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            clickViews.add(videoGroup);
            clickViews.add(videoView);
        } else {
            List<String> imageList = nativeAd.getImageUrls();
            if (imageList != null && imageList.size() > 0) {
                String image = imageList.get(0);
                Glide.with(adImage).load(image).into(adImage);
                // The first image is loaded twice: plainly into adImage, and at high priority
                // through a blur transformation built with 15 and 10 into blurImage.
                RequestOptions requestOptions = new RequestOptions()
                        .priority(Priority.HIGH)
                        .transform(new GlideBlurTransformation(getContext(), 15, 10));
                Glide.with(blurImage).load(image).apply(requestOptions).into(blurImage);
            }
        }

        // 标题文字
        String originTitle = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        // Index 1 of the clamped result is the title and index 0 the description. An empty title
        // hides only the title text.
        String[] titleDesc = AdUtils.clampTitleDesc(getContext(), originTitle, desc, 10);
        String displayTitle = titleDesc[1];
        if (TextUtils.isEmpty(displayTitle)) {
            titleText.setVisibility(GONE);
        } else {
            titleText.setVisibility(VISIBLE);
        }
        titleText.setText(displayTitle);

        // Behavior 13 with app info shows the raw title as the description, or a fixed text when
        // that title is empty, and ignores the clamped description.
        if (nativeAd.getBehavior() == 13 && nativeAd.getAppInfo() != null) {
            // 应用下载样式，需要展示 文案
            String desStr = TextUtils.isEmpty(originTitle) ? "支持正版阅读" : originTitle;
            this.descText.setText(desStr);
        } else {
            this.descText.setText(titleDesc[0]);
        }

        clickViews.add(titleText);
        clickViews.add(this.descText);

        String icon = nativeAd.getIconUrl();
        if (!TextUtils.isEmpty(icon)) {
            YYImageUtil.loadImage(getContext(), icon, iconImage);
        } else {
            iconImage.setImageResource(getDefaultIcon());
        }

        // Ad markup is the button label. When it is empty, behavior 13 falls back to a download
        // label and every other behavior to a view-details label.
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

        bindAppInfo();
    }

    private void bindAppInfo() {
        YYAdAppInfo appInfo = getAppInfo();
        // Returning here never touches appInfoRoot, so its visibility stays as the layout set it
        // and no app-detail views join clickViews.
        if (appInfo == null) {
            return;
        }
        appInfoRoot.setVisibility(VISIBLE);
        authorText.setText(appInfo.authorName);
        // An empty version name is set unchanged, so formatVersion is only called with non-empty
        // text.
        if (TextUtils.isEmpty(appInfo.versionName)) {
            versionText.setText(appInfo.versionName);
        } else {
            versionText.setText(formatVersion(appInfo.versionName));
        }
        clickViews.add(authorText);
        clickViews.add(versionText);

        // The permission link and permissionLine are hidden only when both the URL is empty and
        // the map is null or empty.
        if (TextUtils.isEmpty(appInfo.permissionsUrl) && (appInfo.permissionsMap == null || appInfo.permissionsMap.isEmpty())) {
            permissionText.setVisibility(GONE);
            permissionLine.setVisibility(GONE);
        }

        // dividerLine is shared by the privacy and introduction links, so it is hidden when either
        // of them is missing.
        if (TextUtils.isEmpty(appInfo.privacyAgreement)) {
            privacyText.setVisibility(GONE);
            dividerLine.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(appInfo.introduce)) {
            introText.setVisibility(GONE);
            dividerLine.setVisibility(GONE);
        }

        // Each listener casts the clicked view's context to Activity, so the view must be hosted
        // in an Activity context. Each listener keeps this call's appInfo.
        permissionText.setOnClickListener(v -> AdActionHelper.showPermissions((Activity) v.getContext(), appInfo));
        privacyText.setOnClickListener(v -> AdActionHelper.showPrivacy((Activity) v.getContext(), appInfo));
        introText.setOnClickListener(v -> AdActionHelper.showIntroduce((Activity) v.getContext(), appInfo));
    }
}
