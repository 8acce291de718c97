/*
 * Renders one big ad wall row. initViews looks up the fixed set of views once, and bind refills
 * them for each item: video or image media, logo, title and description, button label and an
 * optional app-info block. While doing so, bind rebuilds clickViews and at the end passes the
 * root, video container, button and view lists to the ad's bindViews along with the shared
 * listener. Because holders are reused, each bind resets what the previous item left behind, and
 * the asynchronous image load checks that the holder still shows the item it was started for.
 */
package com.evveza.ui.activity.wall.adapter.holder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alimm.tanx.core.ad.view.TanxAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evveza.ad.R;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.ui.activity.wall.adapter.base.YYAdViewHolder;

import java.lang.ref.WeakReference;

import ad.data.listener.view.AdItem;
import ad.data.model.NativeAd2;
import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;
import ad.tanx.feed.TanxNativeAd;
import app.ad.util.AdUtils;
import adsdk.core.ui.AdActionHelper;
import adsdk.core.ui.action.callback.listener.AdActionListener;

public class BigWallViewHolder extends YYAdViewHolder {

    public View innerView;
    public TextView titleView;
    public TextView descView;
    public ViewStub videoStub;
    public View videoView;
    public ImageView imageView;
    public ImageView logoView;
    public View maskView;

    public RelativeLayout appInfoRoot;
    public TextView appAuthorView;
    public TextView appVersionView;
    public TextView appPermissionView;
    public FrameLayout appPermissionLine;
    public TextView appPrivacyView;
    public FrameLayout appPrivacyLine;
    public TextView appIntroView;


    public TextView actionButton;

    public BigWallViewHolder(@NonNull View itemView, WeakReference<Activity> activityRef, AdActionListener adActionListener) {
        super(itemView, activityRef, adActionListener);
    }

    @Override
    public void initViews() {
        innerView = findView(R.id.ad_mix_wall_top_big_inner);
        titleView = findView(R.id.ad_mix_wall_top_big_title);
        descView = findView(R.id.ad_mix_wall_top_big_desc);
        videoStub = findView(R.id.ad_mix_wall_top_big_video_stub);
        imageView = findView(R.id.ad_mix_wall_top_big_image);
        logoView = findView(R.id.ad_mix_wall_top_big_logo);
        maskView = findView(R.id.ad_mix_wall_top_big_mask);
        appInfoRoot = findView(R.id.ad_wall_app_info_root);
        appAuthorView = findView(R.id.ad_wall_app_info_author);
        appVersionView = findView(R.id.ad_wall_app_info_version);
        appPermissionView = findView(R.id.ad_wall_app_info_permission);
        appPermissionLine = findView(R.id.ad_wall_app_info_line);
        appPrivacyView = findView(R.id.ad_wall_app_info_privacy);
        appPrivacyLine = findView(R.id.ad_wall_app_info_line1);
        appIntroView = findView(R.id.ad_wall_app_info_intro);

        actionButton = findView(R.id.ad_mix_wall_top_big_button_str);

        // The close view is wired once here, not in bind; onCloseClick reads ad and position from
        // the latest bind and does nothing before the first bind.
        findView(R.id.ad_mix_wall_top_big_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        if (ad != null && adListener != null) {
            adListener.onAdClicked(ad);
            // With the adapter's listener, the click report does nothing and the dismiss removes
            // this item from the list.
            adListener.onAdDismiss(this, ad, position);
        }
    }

    @Override
    public void bind(AdItem nativeAd, int position) {
        super.bind(nativeAd, position);
        // The holder is reused across items, so the previous item's click views are dropped; this
        // class never fills secondaryClickViews or downloadViews. The platform here comes from
        // getCpName and must be non-null for the string switches in loadLogo and
        // getVideoLayoutRes.
        clickViews.clear();
        String platform = nativeAd.getAdInfo().getCpName();
        clickViews.add(rootView);
        clickViews.add(innerView);
        // Items that are not NativeAd2 get only the two root click views and no media, text or ad
        // binding.
        if (!(nativeAd instanceof NativeAd2)) {
            return;
        }
        NativeAd2 nativeAd2 = (NativeAd2) nativeAd;
        Activity activity = this.activityRef.get();

        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        // Clears the previous item's video child and image so a recycled row does not show old
        // media; the image is cleared for video items too.
        if (videoView != null) {
            ((ViewGroup) videoView).removeAllViews();
        }
        imageView.setImageResource(0);
        if (nativeAd.getAdInfo().getMaterialType() == 2) {
            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoParams.gravity = Gravity.CENTER;
            // A ViewStub can be inflated only once, so the layout is chosen from the platform of
            // the first video item this holder sees. The same container is then reused for later
            // video items of any platform.
            if (videoView == null) {
                videoStub.setLayoutResource(getVideoLayoutRes(platform));
                videoView = videoStub.inflate();
            }

            attachVideoView(((ViewGroup) videoView));
            videoView.setLayoutParams(videoParams);
            clickViews.add(videoView);
        } else {
            // Vertical creatives get wrap-width, full-height parameters so they are centred; other
            // images fill the width and wrap their height.
            if (nativeAd2.isVerticalAd()) {
                imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageParams.gravity = Gravity.CENTER;
            }
            imageView.setLayoutParams(imageParams);
            // Only the first image URL is loaded, and only while the Activity is still alive.
            if (activity != null && nativeAd2.getImageUrls() != null && nativeAd2.getImageUrls().size() > 0) {
                Glide.with(activity).asBitmap().load(nativeAd2.getImageUrls().get(0)).into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The load finishes asynchronously; if the holder has since been
                                // bound to another item, the bitmap is dropped so it cannot
                                // overwrite the newer item's image.
                                if (ad != nativeAd) {
                                    return;
                                }
                                imageView.setAdjustViewBounds(true);
                                imageView.setImageBitmap(resource);
                            }
                        }
                );
            }
            clickViews.add(imageView);
        }
        clickViews.add(maskView);

        loadLogo(platform, nativeAd, logoView);
        clickViews.add(logoView);


        String title = nativeAd2.getTitle();
        String desc = nativeAd2.getDesc();
        // The four branches cover every combination. With both texts, each is shown as is. With a
        // title only, the description gets a fixed placeholder. With a description only, it is
        // promoted to the title and the placeholder goes below it. With neither, the placeholder
        // becomes the title and the description is blank.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            titleView.setText(title);
            descView.setText(desc);
        } else if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            titleView.setText(title);
            descView.setText("支持正版阅读");
        } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            titleView.setText(desc);
            descView.setText("支持正版阅读");
        } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            titleView.setText("支持正版阅读");
            descView.setText("");
        }

        clickViews.add(titleView);
        clickViews.add(descView);


        String buttonText = nativeAd2.getButtonText();
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = AdUtils.ctaText(nativeAd);
        }
        actionButton.setText(buttonText);
        clickViews.add(actionButton);


        bindAppInfo(nativeAd2);

        // For this one platform string, a logo URL, if present, replaces the mipmap set by
        // loadLogo. bindAdView casts the row root, so such items need a layout whose root is a
        // TanxAdView.
        if ("tanxsdk".equals(platform)) {
            if (nativeAd2 instanceof TanxNativeAd) {
                if (!TextUtils.isEmpty(nativeAd2.getLogoUrl()) && activity != null) {
                    YYImageUtil.loadImage(activity, nativeAd2.getLogoUrl(), logoView);
                }
                ((TanxNativeAd) nativeAd2).bindAdView((TanxAdView) rootView);
            }
        }
        // Runs last so that clickViews already holds every view added above, including those from
        // bindAppInfo; videoView is still null until some video item has inflated the stub.
        nativeAd2.bindViews(rootView, videoView, actionButton, clickViews, secondaryClickViews, downloadViews, adListener);

    }

    private void bindAppInfo(NativeAd2 nativeAd2) {
        YYAdAppInfo appInfo = nativeAd2.getAppInfo();
        // isAppInfoEmpty hides the block even when app info exists.
        if (appInfo != null && !nativeAd2.isAppInfoEmpty()) {
            // Every part of the block is made visible here and then hidden below when its data is
            // missing, because a recycled row may still have parts hidden by the previous item.
            appInfoRoot.setVisibility(View.VISIBLE);

            appAuthorView.setVisibility(View.VISIBLE);
            appAuthorView.setText(appInfo.authorName);

            // An empty version is set unchanged rather than formatted, so no bare label appears
            // and formatVersion never receives null.
            if (TextUtils.isEmpty(appInfo.versionName)) {
                appVersionView.setText(appInfo.versionName);
            } else {
                appVersionView.setText(formatVersion(appInfo.versionName));
            }

            clickViews.add(appAuthorView);
            clickViews.add(appVersionView);


            appPermissionView.setVisibility(View.VISIBLE);
            appPermissionLine.setVisibility(View.VISIBLE);
            appPrivacyView.setVisibility(View.VISIBLE);
            appPrivacyLine.setVisibility(View.VISIBLE);
            appIntroView.setVisibility(View.VISIBLE);
            // The permission entry is hidden only when the URL is empty and the map is null or
            // empty; either source alone keeps it visible.
            if (TextUtils.isEmpty(appInfo.permissionsUrl)
                    && (appInfo.permissionsMap == null || appInfo.permissionsMap.isEmpty())) {
                appPermissionView.setVisibility(View.GONE);
                appPermissionLine.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(appInfo.privacyAgreement)) {
                appPrivacyView.setVisibility(View.GONE);
                appPrivacyLine.setVisibility(View.GONE);
            }

            // appPrivacyLine is also hidden when the intro is missing, so that separator shows
            // only when privacy and intro are both present. Example: privacy text with an empty
            // intro still hides it.
            if (TextUtils.isEmpty(appInfo.introduce)) {
                appIntroView.setVisibility(View.GONE);
                appPrivacyLine.setVisibility(View.GONE);
            }

            // Each listener opens a detail screen for the captured appInfo and casts the view's
            // context to Activity, so the row must be inflated from an Activity context; these
            // three views are not added to clickViews.
            appPermissionView.setOnClickListener(v -> AdActionHelper.showPermission((Activity) v.getContext(), appInfo));
            appPrivacyView.setOnClickListener(v -> AdActionHelper.showPrivacy((Activity) v.getContext(), appInfo));
            appIntroView.setOnClickListener(v -> AdActionHelper.showIntro((Activity) v.getContext(), appInfo));

        } else {
            // Without app info the whole block is hidden, and none of its views join clickViews.
            appInfoRoot.setVisibility(View.GONE);
        }
    }

    public void loadLogo(String platform, AdItem nativeAd, ImageView logoView) {
        String logo = "";
        int drawable = 0;
        // Maps each listed platform string to a bundled mipmap. For "NEW_API_KEY", a
        // NativeAdMetrics item supplies getBidType as the resource, and its logo URL is used when
        // that value is 0; any other item type falls through to default with no resource.
        switch (platform) {
            case "guangdiantong":
                drawable = R.mipmap.yyad_logo_splash_gdt;
                break;
            case "huawei":
                drawable = R.mipmap.yyad_logo_splash_hw;
                break;
            case "oppo":
                drawable = R.mipmap.yyad_logo_splash_oppo;
                break;
            case "vivo":
                drawable = R.mipmap.yyad_logo_splash_vivo;
                break;
            case "baidu":
                drawable = R.mipmap.yyad_logo_splash_bd;
                break;
            case "zslysdk":
                drawable = R.mipmap.yyad_logo_splash_zsly;
                break;
            case "toutiao":
                drawable = R.mipmap.yyad_logo_com_tt;
                break;
            case "galtedor":
                drawable = R.mipmap.yyad_logo_splash_ml;
                break;
            case "kuaishou":
                drawable = R.mipmap.yyad_logo_splash_ks;
                break;
            case "qtt":
                drawable = R.mipmap.yyad_logo_splash_qtt;
                break;
            case "xiaomi":
                drawable = R.mipmap.yyad_logo_splash_mi;
                break;
            case "hcsdk":
                drawable = R.mipmap.yyad_logo_splash_hc;
                break;
            case "jdsdk":
                drawable = R.mipmap.yyad_logo_splash_jd;
                break;
            case "tanxsdk":
                drawable = R.mipmap.yyad_logo_com_default;
                break;
            case "NEW_API_KEY":
                if (nativeAd instanceof NativeAdMetrics) {
                    NativeAdMetrics metrics = (NativeAdMetrics) nativeAd;
                    drawable = metrics.getBidType();
                    if (drawable == 0) {
                        logo = metrics.getLogoUrl();
                    }
                    break;
                }
            default:
                break;
        }
        // Any NativeAdMetrics item still without a resource uses its logo URL. Example: an
        // unlisted platform string on such an item loads the URL, while on another item type
        // drawable stays 0.
        if (drawable == 0 && nativeAd instanceof NativeAdMetrics) {
            logo = ((NativeAdMetrics) nativeAd).getLogoUrl();
        }
        // Both image and background are cleared first, so a recycled logo view never keeps the
        // previous item's logo.
        logoView.setImageResource(0);
        logoView.setBackgroundResource(0);
        // A non-empty URL takes priority and is loaded into the view. Otherwise the resource
        // becomes the background, and a resource of 0 leaves the background empty.
        if (logo != null && logo.length() > 0) {
            YYImageUtil.loadImage(logoView.getContext(), logo, logoView);
        } else {
            logoView.setBackgroundResource(drawable);
        }
    }

    /**
     * Used only for the stub's single inflation. Four platform strings have their own layouts, and
     * every other value gets the mix layout.
     */
    public int getVideoLayoutRes(String platform) {
        switch (platform) {
            case "guangdiantong":
                return R.layout.ad_gdt_video_height_wrap_layout;
            case "huawei":
                return R.layout.ad_huawei_video_height_wrap_layout;
            case "oppo":
                return R.layout.ad_oppo_video_height_wrap_layout;
            case "vivo":
                return R.layout.ad_vivo_video_height_wrap_layout;
            default:
                return R.layout.ad_mix_video_height_wrap_layout;
        }
    }


}
