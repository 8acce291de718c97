// Stand-in for the Ptg SDK's download-ad app details.
package com.torvalia.adsdk.lib.model;

public class AppInfo {
    public String name;
    public String developers;
    public String appVersion;
    public String packageName;
    public String iconUrl;
    public String permissionProtocolUrl;
    public String privacyProtocolUrl;
    public String functionDescUrl;

    public String getName() {
        return name;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPackage_name() {
        return packageName;
    }

    public String getIcon_url() {
        return iconUrl;
    }

    public String getPermissionProtocolUrl() {
        return permissionProtocolUrl;
    }
}
