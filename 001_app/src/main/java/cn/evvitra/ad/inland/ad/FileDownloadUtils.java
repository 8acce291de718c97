/*
 * Copies an HTTP response body into a file on a background thread and reports start, finish or
 * failure to a listener. download() builds a Handler on the caller's Looper and runs the copy on a
 * shared cached thread pool. The copy posts START, FINISH or FAIL messages, and the handler calls
 * the matching listener method. destroy() shuts the pool down and clears it, and a later download
 * creates a fresh pool.
 */
package cn.evvitra.ad.inland.ad;

import android.os.Handler;
import android.os.Message;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

public final class FileDownloadUtils {
    public static ExecutorService executor;


    public static void download(ResponseBody data, String filePath, DownloadListener2 downloadListener) {
        // The handler is created on the caller's thread, so that thread must have a Looper, and
        // listener methods then run there rather than on the worker.
        DownloadHandler downloadHandler = new DownloadHandler(downloadListener);
        // Calls share one executor until destroy() shuts it down; the next call creates a new one.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogEvvitra.e("path: " + filePath);
                    File file = new File(filePath);
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    try {
                        // Bytes are copied in chunks of up to 4096; a 10,000-byte body can take
                        // reads of 4096, 4096 and 1808 before read returns -1.
                        byte[] fileReader = new byte[4096];
                        // contentLength may be -1 when the length is unknown, and it is only used
                        // in the progress log.
                        long fileSize = data.contentLength();
                        long fileSizeDownloaded = 0;
                        inputStream = data.byteStream();
                        outputStream = new FileOutputStream(file);
                        // START is posted only after the output file opens, so a failure to create
                        // the file sends FAIL alone.
                        downloadHandler.sendEmptyMessage(DownloadHandler.START);
                        while (true) {
                            int read = inputStream.read(fileReader);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(fileReader, 0, read);
                            fileSizeDownloaded += read;
                            LogEvvitra.e("file download: " + fileSizeDownloaded + " of " + fileSize);
                        }
                        outputStream.flush();
                        downloadHandler.sendEmptyMessage(DownloadHandler.FINISH);
                    } catch (IOException e) {
                        LogEvvitra.e("file download: " + e);
                        Message message = Message.obtain();
                        message.obj = e.getMessage();
                        message.what = DownloadHandler.FAIL;
                        downloadHandler.sendMessage(message);
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                } catch (Throwable t) {
                    LogEvvitra.e("file download: " + t);
                    Message message = Message.obtain();
                    message.obj = t.getMessage();
                    message.what = DownloadHandler.FAIL;
                    downloadHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * shutdownNow interrupts running copies and discards queued ones, and nulling the field makes
     * the next download build a new pool.
     */
    public static void destroy() {
        if (executor != null) {
            LogEvvitra.e("WriteFileUtils onDestroy: ");
            executor.shutdownNow();
            executor = null;
        }
    }

    public interface DownloadListener2 {
        void onStart();

        void onFinish();

        void onFailure(EvvitraAdBaseError baseError);
    }

    public static final class DownloadHandler extends Handler {
        /**
         * Each code is checked separately in handleMessage, so any other what value reaches no
         * listener method.
         */
        private static final int START = 4096;
        private static final int FINISH = 4097;
        private static final int FAIL = 4098;
        public DownloadListener2 listener;

        public DownloadHandler(DownloadListener2 downloadListener) {
            this.listener = downloadListener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START) {
                if (listener != null) {
                    listener.onStart();
                }
            }
            if (msg.what == FINISH) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
            if (msg.what == FAIL) {
                if (listener != null) {
                    // Failures reach the listener with error code 20007 and the message carried in
                    // msg.obj.
                    listener.onFailure(new EvvitraAdBaseError(20007, (String) msg.obj));
                }
            }
        }
    }
}
