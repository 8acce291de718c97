package com.evveza.ad.base.response.app;

import java.io.Serializable;
import java.util.Map;

/**
 * The compliance facts of a downloaded app that an ad must show: name, developer, version,
 * permissions, privacy policy and introduction.
 */
public class YYAdAppInfo implements Serializable {
    public String cp;
    public String appName;
    public String authorName;
    public String versionName;
    public String packageName;
    public String permissionsUrl;
    public Map<String, String> permissionsMap;
    public String privacyAgreement;
    public String introduce;
    public boolean introduceTxt;
    public long apkSize;

    public YYAdAppInfo(String cp, String appName, String authorName, String versionName, String packageName) {
        this.cp = cp;
        this.appName = appName;
        this.authorName = authorName;
        this.versionName = versionName;
        this.packageName = packageName;
    }

    public String getCp() {
        return cp;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public Map<String, String> getPermissionsMap() {
        return permissionsMap;
    }

    public void setPermissionsMap(Map<String, String> permissionsMap) {
        this.permissionsMap = permissionsMap;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public boolean isIntroduceTxt() {
        return introduceTxt;
    }

    public void setIntroduceTxt(boolean introduceTxt) {
        this.introduceTxt = introduceTxt;
    }

    public long getApkSizeBytes() {
        return apkSize;
    }

    public void setApkSizeBytes(long apkSizeBytes) {
        this.apkSize = apkSizeBytes;
    }
}
