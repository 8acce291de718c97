/*
 * WebView download hook that tests for a non-empty URL and then does nothing, so download requests
 * from a page start no download.
 */
package cn.evvitra.ad.inland.ad;

import android.text.TextUtils;
import android.webkit.DownloadListener;

/**
 * 空下载监听（WebView DownloadListener 占位）
 */
public final class EmptyDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        if (!TextUtils.isEmpty(url)) {

        }
    }
}
