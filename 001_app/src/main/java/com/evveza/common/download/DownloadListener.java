package com.evveza.common.download;

import java.io.File;

public interface DownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onCompleted(File file);

    void onCancel();

    void onError(int errorCode, String msg);
}
