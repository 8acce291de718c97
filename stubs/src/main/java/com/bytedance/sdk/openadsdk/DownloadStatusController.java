// Stand-in for the ByteDance (Pangle) ad SDK's DownloadStatusController: controls an app download started by an ad.
package com.bytedance.sdk.openadsdk;

public interface DownloadStatusController {
}
