// Stand-in for com.noah.api.DownloadApkInfo.
package com.noah.api;

public class DownloadApkInfo {
}
