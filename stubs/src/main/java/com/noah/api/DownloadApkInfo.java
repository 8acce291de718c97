// Stand-in for Noah's download-ad app details.
package com.noah.api;

public class DownloadApkInfo {
    public String appName;
    public String authorName;
    public String versionName;
    public String permissionUrl;
    public String privacyAgreementUrl;
    public String functionDescUrl;
    public long fileSize;
}
