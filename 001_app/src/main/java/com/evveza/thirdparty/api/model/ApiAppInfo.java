package com.evveza.thirdparty.api.model;

import java.io.Serializable;
import java.util.Map;

/**
 * The app that an API ad downloads, as the exchange describes it.
 */
public class ApiAppInfo implements Serializable {
    public String cp;
    public String appName;
    public String authorName;
    public String versionName;
    public String permissionsUrl;
    public String privacyAgreement;
    public String packageName;
    public Map<String, String> permissionsMap;
    public String introduceUrl;
    public String introduceText;
    public long apkSize;

    public ApiAppInfo(String cp, String appName, String authorName, String versionName, String permissionsUrl,
                      String privacyAgreement, String packageName, Map<String, String> permissionsMap) {
        this.cp = cp;
        this.appName = appName;
        this.authorName = authorName;
        this.versionName = versionName;
        this.permissionsUrl = permissionsUrl;
        this.privacyAgreement = privacyAgreement;
        this.packageName = packageName;
        this.permissionsMap = permissionsMap;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public void setIntroduceText(String introduceText) {
        this.introduceText = introduceText;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }
}
