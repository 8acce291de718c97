package com.evveza.common.download.control;

import android.os.Handler;
import android.os.Looper;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.download.apk.DownloadService;
import com.evveza.common.download.DownloadListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands app downloads to the app's download service (its notification and install), one per url at
 * a time; the listener hears of start, progress in percent, the finished file or the error on the
 * main thread.
 */
public class YYAppDownloadControl implements DownloadService.ProgressListener {
    private static volatile YYAppDownloadControl control;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, DownloadListener> listeners = new HashMap<>();

    public static YYAppDownloadControl getControl() {
        if (control == null) {
            synchronized (YYAppDownloadControl.class) {
                if (control == null) {
                    control = new YYAppDownloadControl();
                }
            }
        }
        return control;
    }

    // The service keeps the file in its own folder: fileName and dir are the caller's wish only.
    public void startDownload(String url, String title, String fileName, String dir, DownloadListener listener) {
        synchronized (listeners) {
            if (listeners.containsKey(url)) {
                return;
            }
            listeners.put(url, listener);
        }
        mainHandler.post(listener::onStartDownload);
        DownloadService.startDownloadWithListener(EvveZaApplication.getContext(), url, title, this);
    }

    @Override
    public void onProgress(String url, float progress) {
        DownloadListener listener;
        synchronized (listeners) {
            listener = listeners.get(url);
        }
        if (listener != null) {
            mainHandler.post(() -> listener.onProgress((int) progress));
        }
    }

    @Override
    public void onSuccess(String url, String path) {
        DownloadListener listener = remove(url);
        if (listener != null) {
            mainHandler.post(() -> listener.onCompleted(new File(path)));
        }
    }

    @Override
    public void onFailed(String url) {
        DownloadListener listener = remove(url);
        if (listener != null) {
            mainHandler.post(() -> listener.onError(-1, "下载失败"));
        }
    }

    private DownloadListener remove(String url) {
        synchronized (listeners) {
            return listeners.remove(url);
        }
    }
}
