/*
 * Downloads one file over HTTP into the app's external files folder, resuming from whatever part
 * is already on disk. start checks storage, claims the ready flag and submits downloadFile to a
 * background executor. downloadFile sends a Range request from the local file length and writes
 * the body through a RandomAccessFile, reporting to a TtsDownloadListener. pause and cancel only
 * set volatile flags, which the read loop checks between chunks. The finally block restores ready
 * so that resume, start or the 30-second retry after an error can run again.
 */
package app.download.tts;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TtsDownloadTask {

    /**
     * Resolved once when the class loads, from the application context.
     */
    private static final String DOWNLOAD_DIR = EvveZaApplication.getContext().getExternalFilesDir("downloadTTSPath").getAbsolutePath();

    private String url;
    private TtsDownloadListener listener;
    /**
     * True while no download run is in progress; start and resume refuse to run when it is false.
     */
    private volatile boolean ready;
    private volatile boolean paused = false;
    private volatile boolean cancelled = false;
    private final int initialState = 1;
    /**
     * Last percentage reported to the listener, seeded from the constructor so a recreated task
     * continues from an earlier value.
     */
    private int progress = 0;
    private String fileName;

    public TtsDownloadTask(String url, TtsDownloadListener listener, int currentProgress) {
        this.url = url;
        // The name depends only on the URL's hash, so a new task for the same URL finds the same
        // partial file and resumes it.
        fileName = url.hashCode() + ".tar.gz";
        this.listener = listener;
        ready = true;
        progress = currentProgress;
    }

    public static void runTask(TtsDownloadTask ttsDownloadTask) {
        ttsDownloadTask.downloadFile();
    }

    private void downloadFile() {
        RandomAccessFile raf = null;
        InputStream is = null;
        File fFile = null;

        // Cleared here as well as in start, so a direct runTask call also marks the task busy.
        ready = false;

        try {

            File folder = new File(DOWNLOAD_DIR);

            if (!folder.exists()) {
                folder.mkdir();
            }

            fFile = new File(DOWNLOAD_DIR, fileName);

            // Holds the local file length for the Range header; it is reused further down as the
            // total size.
            long downloadedLen = 0;
            if (!fFile.exists()) {
                fFile.createNewFile();
            } else {
                downloadedLen = fFile.length();
            }
            // Keeps the resume offset, which is where writing starts.
            long current = downloadedLen;
            OkHttpClient client = new OkHttpClient();
            // resume from the bytes already on disk
            Request request = new Request.Builder().url(url).addHeader("RANGE", "bytes=" + downloadedLen + "-").build();
            Response response = client.newCall(request).execute();

            if (response == null) {
                return;
            }

            // 416: requested range not satisfiable, the file is already complete
            if (response.code() == 416) {
                response.close();
                listener.onFinished(this, fFile.getAbsolutePath());
                return;
            }

            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected response code " + response.code());
            }

            // A full 200 response ignores the range, so the file is written again from the start.
            if (response.code() != 206) {
                current = 0;
                downloadedLen = 0;
            }

            // contentLength counts only the requested remainder. Adding it to the bytes already on
            // disk gives the full size used as the percentage denominator. When the length is
            // unknown the total stays 0 and no percentage is reported.
            long contentLength = response.body().contentLength();
            downloadedLen = contentLength < 0 ? 0 : downloadedLen + contentLength;

            is = response.body().byteStream();

            // "rwd" mode writes file content synchronously to the storage device.
            raf = new RandomAccessFile(fFile, "rwd");

            // Truncates the file to the resume offset, so after a 200 reply the old content is cut
            // to zero before being rewritten.
            raf.setLength(current);
            raf.seek(current);
            // The buffer holds 16384 bytes, while each read asks for at most 4096*7/2 = 14336
            // bytes, which fits.
            byte[] buf = new byte[4096 * 4];
            int len;

            int fraction = 0;

            // Progress example: with 3000 bytes on disk and a contentLength of 7000, the total is
            // 10000; after 2000 more bytes, (2000 + 3000) * 100 / 10000 = 50.
            while ((len = is.read(buf, 0, 4096 * 7 / 2)) > 0) {
                // The flags are checked after a chunk is read but before it is written, so that
                // chunk is dropped; earlier bytes stay on disk for a later resume.
                if (cancelled) {
                    listener.onCancelled(this);
                    return;
                }

                if (paused) {
                    // Reports the last stored percentage, not one computed from the chunk just
                    // read.
                    listener.onPaused(this, progress);
                    return;
                }

                fraction += len;
                raf.write(buf, 0, len);
                if (downloadedLen > 0) {
                    int completedPercentage = (int) ((fraction + current) * 100 / downloadedLen);
                    notifyProgress(completedPercentage);
                }
            }

            response.body().close();
            listener.onFinished(this, fFile.getAbsolutePath());

        } catch (Exception e) {

            e.printStackTrace();
            // Schedules a call to start in 30 seconds; by then the finally block has set ready
            // back, so start's guard lets the retry through.
            retryHandler.sendEmptyMessageDelayed(1, 30000);
            listener.onError(this);
        } finally {
            // Runs on every exit, including the pause, cancel and 416 returns, so the task can be
            // started again.
            ready = true;

            try {
                if (is != null) {
                    is.close();
                }
                if (raf != null) {
                    raf.close();
                }

                // Only a cancelled run removes its file; a paused or failed run keeps the partial
                // file for the next Range request.
                if (cancelled && fFile != null) {
                    fFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            start();
        }
    };

    /**
     * Throttles reports: 0 is ignored and 100 is always sent; otherwise a value is sent and stored
     * only if it is more than 1 above the last one. For example, after 10, a value of 11 is
     * dropped and 12 is sent.
     */
    private void notifyProgress(int progress) {
        if (listener == null) {
            return;
        }

        if (progress == 0) {
            return;
        }

        if (progress == 100) {
            listener.onProgress(this, 100);
        } else if (progress - this.progress > 1) {
            this.progress = progress;
            listener.onProgress(this, progress);
        } else if (paused) {
            listener.onPaused(this, progress);
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Does nothing while a run is active; otherwise it clears the pause flag before starting
     * again.
     */
    public void resume() {
        if (!ready) {
            return;
        }
        paused = false;
        start();
    }

    /**
     * The synchronized check-and-clear of ready ensures that concurrent start calls submit at most
     * one run.
     */
    public synchronized void start() {
        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            listener.onStorageUnmounted(this);
            return;
        }
        if (!ready) {
            return;
        }
        ready = false;

        // The listener gets the current progress on the calling thread, before the background run
        // begins.
        listener.onProgress(this, progress);
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                runTask(TtsDownloadTask.this);
            }
        });
    }

    /**
     * onStorageUnmounted and the first onProgress come from the thread calling start; the other
     * callbacks come from the executor thread running downloadFile.
     */
    public interface TtsDownloadListener {

        void onError(TtsDownloadTask task);

        void onStorageUnmounted(TtsDownloadTask task);

        void onProgress(TtsDownloadTask task, int progress);

        void onPaused(TtsDownloadTask task, int progress);

        void onCancelled(TtsDownloadTask task);

        void onFinished(TtsDownloadTask task, String fFile);
    }

    public String getUrl() {
        return url;
    }
}
