// Stand-in for the Huawei (HMS) ads SDK's AppInfo: the advertised app's disclosure fields.
package com.huawei.hms.ads;

import java.util.ArrayList;
import java.util.List;

public class AppInfo {
    private final String appName;
    private final String developerName;
    private final String versionName;
    private final long fileSize;
    private final List<AppPermision> appPermissions = new ArrayList<>();

    public AppInfo(String appName, String developerName, String versionName, long fileSize) {
        this.appName = appName;
        this.developerName = developerName;
        this.versionName = versionName;
        this.fileSize = fileSize;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPermissionUrl() {
        return "";
    }

    public List<AppPermision> getAppPermissions() {
        return appPermissions;
    }

    public String getPrivacyLink() {
        return "";
    }

    public String getAppDetailUrl() {
        return "";
    }

    public long getFileSize() {
        return fileSize;
    }
}
