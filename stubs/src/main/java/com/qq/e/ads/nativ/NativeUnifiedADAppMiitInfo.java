// Stand-in for the Tencent (GDT) ad SDK's NativeUnifiedADAppMiitInfo: the advertised app's disclosure fields.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private final String appName;
    private final String authorName;
    private final String versionName;
    private final String permissionsUrl;
    private final String privacyAgreement;
    private final String descriptionUrl;
    private final long packageSizeBytes;

    public NativeUnifiedADAppMiitInfo(String appName, String authorName, String versionName, String permissionsUrl,
                                      String privacyAgreement, String descriptionUrl, long packageSizeBytes) {
        this.appName = appName;
        this.authorName = authorName;
        this.versionName = versionName;
        this.permissionsUrl = permissionsUrl;
        this.privacyAgreement = privacyAgreement;
        this.descriptionUrl = descriptionUrl;
        this.packageSizeBytes = packageSizeBytes;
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

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public long getPackageSizeBytes() {
        return packageSizeBytes;
    }
}
