package com.evveza.common.download.control;

import android.os.Handler;
import android.os.Looper;

import com.evveza.common.download.DownloadListener;
import com.evveza.common.http.HttpEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads app packages into a folder, one download per url at a time; the listener hears of
 * start, progress in percent, the finished file or the error on the main thread.
 */
public class YYAppDownloadControl {
    private static volatile YYAppDownloadControl control;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Call> running = new HashMap<>();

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

    public void startDownload(String url, String title, String fileName, String dir, DownloadListener listener) {
        synchronized (running) {
            if (running.containsKey(url)) {
                return;
            }
        }
        File target = new File(dir, fileName);
        if (target.isFile() && target.length() > 0) {
            post(() -> listener.onCompleted(target));
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(HttpEngine.resolveUrl(url)).tag(title).build();
        } catch (IllegalArgumentException e) {
            post(() -> listener.onError(-1, e.getMessage()));
            return;
        }
        Call call = client.newCall(request);
        synchronized (running) {
            running.put(url, call);
        }
        post(listener::onStartDownload);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(url);
                if (call.isCanceled()) {
                    post(listener::onCancel);
                } else {
                    post(() -> listener.onError(-1, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                File part = new File(dir, fileName + ".part");
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        finish(url);
                        post(() -> listener.onError(response.code(), response.message()));
                        return;
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    new File(dir).mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    post(() -> listener.onProgress(percent));
                                }
                            }
                        }
                    }
                    finish(url);
                    if (!part.renameTo(target)) {
                        post(() -> listener.onError(-2, "rename failed"));
                        return;
                    }
                    post(() -> listener.onCompleted(target));
                } catch (IOException e) {
                    finish(url);
                    part.delete();
                    if (call.isCanceled()) {
                        post(listener::onCancel);
                    } else {
                        post(() -> listener.onError(-1, e.getMessage()));
                    }
                }
            }
        });
    }

    private void finish(String url) {
        synchronized (running) {
            running.remove(url);
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
