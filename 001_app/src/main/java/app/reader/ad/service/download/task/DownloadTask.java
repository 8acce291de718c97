package app.reader.ad.service.download.task;

import android.content.Context;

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

/**
 * Downloads one apk into the app's files directory, resuming from the bytes already on disk.
 * Progress, pause, cancel and the end of the run are reported to the Callback.
 */
public class DownloadTask {
    private static final String TAG = "DownloadTask";
    private static final String DOWNLOAD_DIR = "downloadApk";
    private static OkHttpClient client;

    public interface Callback {
        /**
         * The run stopped at a pause, with the progress reached.
         */
        void onDownloading(DownloadTask downloadTask, int progress);

        void onProgressChanged(DownloadTask downloadTask, int progress);

        /**
         * The network failed; the task stays and can be resumed.
         */
        void onDownloadFailed(DownloadTask downloadTask);

        void onDownloadSuccess(DownloadTask downloadTask, String path);

        void onDownloadError(DownloadTask downloadTask);

        void onDownloadCancel(DownloadTask downloadTask);
    }

    private final String url;
    private final String title;
    private final Callback callback;
    private DownloadNotification notifier;
    private volatile int progress;
    private volatile boolean paused;
    private volatile boolean cancelled;
    private volatile boolean running;

    public DownloadTask(String url, String title, Callback callback, int progress) {
        this.url = url;
        this.title = title;
        this.callback = callback;
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isPaused() {
        return paused;
    }

    public DownloadNotification getNotifier() {
        return notifier;
    }

    public void setNotifier(DownloadNotification notifier) {
        this.notifier = notifier;
    }

    public int getNotificationId() {
        return notifier != null ? notifier.getNotificationId() : url.hashCode();
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        paused = false;
        cancelled = false;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.MEDIUM) {
            @Override
            public void run() {
                download();
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        start();
    }

    public void cancel() {
        cancelled = true;
        if (!running) {
            getFile().delete();
            callback.onDownloadCancel(this);
        }
    }

    private File getFile() {
        Context context = EvveZaApplication.getContext();
        File folder = new File(context.getFilesDir(), DOWNLOAD_DIR);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, url.hashCode() + ".apk");
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private void download() {
        File file = getFile();
        Response response = null;
        InputStream is = null;
        RandomAccessFile raf = null;
        try {
            long done = file.exists() ? file.length() : 0;
            Request request = new Request.Builder().url(url).addHeader("RANGE", "bytes=" + done + "-").build();
            response = client().newCall(request).execute();
            // 416: the range starts at the end, the file is already complete
            if (response.code() == 416) {
                finish(file);
                return;
            }
            if (!response.isSuccessful() || response.body() == null) {
                running = false;
                callback.onDownloadError(this);
                return;
            }
            if (response.code() != 206) {
                done = 0;
            }
            long total = done + response.body().contentLength();
            is = response.body().byteStream();
            raf = new RandomAccessFile(file, "rw");
            raf.setLength(done);
            raf.seek(done);
            byte[] buf = new byte[16384];
            int len;
            while ((len = is.read(buf)) > 0) {
                if (cancelled) {
                    raf.close();
                    raf = null;
                    file.delete();
                    running = false;
                    callback.onDownloadCancel(this);
                    return;
                }
                if (paused) {
                    running = false;
                    callback.onDownloading(this, progress);
                    return;
                }
                raf.write(buf, 0, len);
                done += len;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != progress) {
                        progress = percent;
                        callback.onProgressChanged(this, percent);
                    }
                }
            }
            raf.close();
            raf = null;
            if (cancelled) {
                file.delete();
                running = false;
                callback.onDownloadCancel(this);
                return;
            }
            finish(file);
        } catch (IOException e) {
            running = false;
            callback.onDownloadFailed(this);
        } catch (Exception e) {
            running = false;
            callback.onDownloadError(this);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (raf != null) {
                    raf.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void finish(File file) {
        running = false;
        progress = 100;
        callback.onDownloadSuccess(this, file.getAbsolutePath());
    }
}
