/*
 * Receives the result of a video download for one view. On failure it asks the RedownloadCallback
 * to show the redownload layout for the URL. On success it writes the response body to a new .mp4
 * file in the cache's natives folder on a single-use background thread, then passes the file path
 * to playOnWifi. The shared VideoCache flag is checked after each read and before each callback,
 * so a released view gets no more bytes written and no callbacks.
 */
package cn.evvitra.ad.inland.base;

import android.content.Context;

import cn.evvitra.ad.inland.base.network.VideoCallback;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

public final class VideoDownloadCallback implements VideoCallback {
    public final VideoCache cache;
    public final Context context;
    /**
     * Declared as the marker interface but cast to RedownloadCallback at each use.
     */
    public final VideoCache.DownloadListener2 listener;
    public final String url;

    public VideoDownloadCallback(VideoCache cache, Context context, RedownloadCallback listener, String url) {
        this.cache = cache;
        this.context = context;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void onFail(EvvitraAdBaseError evvitraAdBaseError) {
        // A cancelled download fails silently.
        if (listener != null && !cache.cancelled) {
            ((RedownloadCallback) listener).showRedownloadLayout(url);
        }
    }

    @Override
    public final void onSuccess(ResponseBody body) {
        long currentTimeMillis = System.currentTimeMillis();
        Random random = new Random();
        int nextInt = random.nextInt(10000);
        String str = "" + nextInt;
        // File name is the millisecond time followed by a random number from 0 to 9999 with no
        // padding, for example 1000 and 42 give "100042".
        String string = currentTimeMillis + str;
        String folderPath = "";
        try {
            // If getCachePath returns its empty fallback, the folder becomes a relative natives
            // path.
            folderPath = VideoCache.getCachePath(context) + "natives" + File.separator;
            File folderDir = new File(folderPath);
            LogEvvitra.e("getDownNativesVideoPath folderDir.exists() is" + folderDir.exists());
            if (!folderDir.exists()) {
                LogEvvitra.e("getDownNativesVideoPath mkdirs is" + folderDir.mkdirs());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        final String filePath = folderPath + string + ".mp4";
        // A new executor is made per download; shutdown after execute lets the thread finish this
        // task and then end.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    LogEvvitra.e("path: " + filePath);
                    final File file = new File(filePath);
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    try {
                        byte[] fileReader = new byte[4096];
                        // May be -1 when the length is unknown; it is used only in the progress
                        // log.
                        long fileSize = body.contentLength();
                        long fileSizeDownloaded = 0;
                        inputStream = body.byteStream();
                        outputStream = new FileOutputStream(file);
                        while (true) {
                            int read = inputStream.read(fileReader);
                            // stop early once the download has been cancelled
                            if (read == -1 || VideoCache.isCancelled(cache)) {
                                break;
                            }
                            outputStream.write(fileReader, 0, read);
                            fileSizeDownloaded += read;
                            LogEvvitra.e(" natives file download: " + fileSizeDownloaded + " of " + fileSize);
                        }
                        // Reached both at end of stream and after a cancel, so the check below
                        // keeps a partly written file from being played.
                        outputStream.flush();
                        LogEvvitra.e("natives file download: success");
                        // Runs on the executor thread, not the thread that delivered onSuccess.
                        if (listener != null && !VideoCache.isCancelled(cache)) {
                            ((RedownloadCallback) listener).playOnWifi(filePath);
                        }
                    } catch (IOException e) {
                        LogEvvitra.e("natives file download: " + e);
                        if (listener != null && !VideoCache.isCancelled(cache)) {
                            ((RedownloadCallback) listener).showRedownloadLayout(url);
                        }
                    } finally {
                        // A failure while closing goes to the outer IOException catch, which shows
                        // the redownload layout even if playOnWifi has already run.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                } catch (IOException e) {
                    LogEvvitra.e("natives file download: " + e);
                    if (listener != null && !VideoCache.isCancelled(cache)) {
                        ((RedownloadCallback) listener).showRedownloadLayout(url);
                    }
                } catch (Throwable e) {
                    // Failures that are not I/O errors are reported and also show the redownload
                    // layout unless the download was cancelled.
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    if (listener != null && !VideoCache.isCancelled(cache)) {
                        ((RedownloadCallback) listener).showRedownloadLayout(url);
                    }
                }
            }
        });
        executorService.shutdown();
    }

}
