/*
 * Renders a NativeAd2 into an inflated layout on a FrameLayout base. The constructor inflates the
 * subclass layout and calls findViews, and setNativeAd stores the ad and then calls bindData, so
 * subclasses bind to views that already exist. Subclasses add views to clickViews while binding,
 * and getClickList exposes that list. getAppInfo turns the ad's ApiAppInfo into a YYAdAppInfo for
 * the app-details row.
 */
package com.evveza.thirdparty.api.response.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.ad.R;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.api.core.nativead.NativeAd2;

public abstract class BaseApiRenderView extends FrameLayout {
    public NativeAd2 nativeAd;
    public List<View> clickViews = new ArrayList<>();

    public BaseApiRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // findViews runs inside this super constructor, before the subclass's own field
        // initializers run. A subclass field given an initializer would overwrite the view found
        // here.
        inflate(context, getLayoutId(), this);

        findViews();
    }

    public abstract int getLayoutId();

    public abstract void findViews();

    public abstract void bindData();

    public YYAdAppInfo getAppInfo() {
        // Returns null when there is no ad yet or the ad has no raw app info, and callers treat
        // that as "no app details".
        if (nativeAd == null) return null;
        ApiAppInfo rawAppInfo = nativeAd.getAppInfo();
        if (rawAppInfo == null) return null;

        YYAdAppInfo appInfo = new YYAdAppInfo(rawAppInfo.cp,
                rawAppInfo.appName, rawAppInfo.authorName, rawAppInfo.versionName,
                rawAppInfo.packageName);
        appInfo.setPermissionsUrl(rawAppInfo.permissionsUrl);

        if (rawAppInfo.permissionsMap != null) {
            appInfo.setPermissionsMap(rawAppInfo.permissionsMap);
        }

        appInfo.setPrivacyAgreement(rawAppInfo.privacyAgreement);

        // A non-empty introduceUrl takes priority. Otherwise introduceText goes into the same
        // introduce field and is flagged as text.
        if (!TextUtils.isEmpty(rawAppInfo.introduceUrl)) {
            appInfo.setIntroduce(rawAppInfo.introduceUrl);
        } else if (!TextUtils.isEmpty(rawAppInfo.introduceText)) {
            appInfo.setIntroduceTxt(true);
            appInfo.setIntroduce(rawAppInfo.introduceText);
        }
        appInfo.setApkSizeBytes(rawAppInfo.apkSize);
        return appInfo;
    }

    public List<View> getClickList() {
        return clickViews;
    }

    public void setNativeAd(NativeAd2 nativeAd) {
        this.nativeAd = nativeAd;
        bindData();
    }

    public String formatVersion(String version) {
        // Adds the version prefix unless it is already present, so "1.2" becomes "版本: 1.2" and an
        // already prefixed value is returned unchanged.
        if (version.contains("版本")) {
            return version;
        }
        return  "版本: " + version;
    }

    public int getDefaultIcon() {
        return R.mipmap.yyad_icon_baidu;
    }
}
