/*
 * Runs APK downloads as a started service, with one DownloadTask per URL, and installs each file
 * when its download succeeds. Callers send an "add" intent through startDownload or
 * startDownloadWithListener. Pause, continue and cancel commands arrive through the broadcast
 * receiver registered in onCreate, and both routes meet in handleCommand. The task list is written
 * to key-value storage on every change and rebuilt in onCreate, so downloads survive the process
 * being killed. Task callbacks drive notifications, toasts and a single static ProgressListener
 * shared by all callers.
 */
package com.evveza.adreader.service.download.apk;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.reader.ad.service.download.task.DownloadNotification;
import app.reader.ad.service.download.task.DownloadTask;
import com.evveza.adreader.view.ToastUtil;
import app.core.JsonUtil;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    /**
     * Storage key for the JSON list of SavedTask entries; saveTasks writes it, and restoreTasks
     * and startPendingService read it.
     */
    private static final String SAVED_TASKS_KEY = "DownloadApkServiceData";
    /**
     * The receiver listens for this action, and the same action is handed to each
     * DownloadNotification.
     */
    private static final String RECEIVER_ACTION = "com.evveza.adreader.DownloadService.Receiver";

    /**
     * Each callback carries the task URL, so one listener can tell several downloads apart.
     */
    public interface ProgressListener {
        void onProgress(String url, float progress);

        void onSuccess(String url, String path);

        void onFailed(String url);
    }

    /**
     * Each notification is posted on this channel, which is recreated on every onCreate from API
     * 26.
     */
    private final String channelId = "com.evveza.adreader.downloadapk1";
    private final String channelName = "com.evveza.adreader.downloadapk";
    /**
     * The live tasks, read and changed by the synchronized methods under the service lock.
     */
    private List<DownloadTask> tasks;
    private DownloadReceiver receiver;

    /**
     * Routes each task's lifecycle events to its notification, to storage and to the listener.
     */
    private DownloadTask.Callback taskCallback = new DownloadTask.Callback() {
        @Override
        public void onDownloading(DownloadTask downloadTask, int progress) {
            downloadTask.getNotifier().updateNotification(DownloadService.this,
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE),
                    downloadTask.getNotificationId(), progress, true);
            // Saving on every update keeps the stored progress close to the real one if the
            // process dies.
            saveTasks();
        }

        @Override
        public void onProgressChanged(DownloadTask downloadTask, int progress) {
            downloadTask.getNotifier().updateNotification(DownloadService.this,
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE),
                    downloadTask.getNotificationId(), progress, false);
            saveTasks();
            notifyProgress(downloadTask, progress);
        }

        @Override
        public void onDownloadFailed(DownloadTask downloadTask) {
            // Unlike onDownloadError, this leaves the task in the list and in storage, so a later
            // add for the same URL resumes it instead of creating a new one.
            showToast("下载失败，请检测网络！");
            if (progressListener != null) {
                progressListener.onFailed(downloadTask.getUrl());
            }
        }

        @Override
        public void onDownloadSuccess(DownloadTask downloadTask, String path) {
            // The installer is launched before cleanup; removeTask also rewrites storage so the
            // finished download is not restored on the next onCreate.
            installApk(path);
            downloadTask.getNotifier().cancelNotification((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
            removeTask(downloadTask);
            if (progressListener != null) {
                progressListener.onSuccess(downloadTask.getUrl(), path);
            }
        }

        @Override
        public void onDownloadError(DownloadTask downloadTask) {
            showToast("下载发生错误");
            removeTask(downloadTask);
            if (progressListener != null) {
                progressListener.onFailed(downloadTask.getUrl());
            }
        }

        @Override
        public void onDownloadCancel(DownloadTask downloadTask) {
            removeTask(downloadTask);
            downloadTask.getNotifier().cancelNotification((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        }
    };

    /**
     * Static, so it outlives any one service instance and is shared by all callers; whichever
     * setter ran last wins.
     */
    private static ProgressListener progressListener;

    @Override
    public void onCreate() {
        super.onCreate();

        tasks = new ArrayList<>();
        receiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RECEIVER_ACTION);
        // RECEIVER_NOT_EXPORTED, available from API 33, stops other apps from delivering these
        // commands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(false);
            channel.setBypassDnd(false);
            channel.setSound(Uri.EMPTY, null);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.getNotificationChannels();
            // An existing channel keeps the settings it was created with, so it is deleted first
            // to make the sound, vibration and badge settings take effect.
            manager.deleteNotificationChannel(channelId);
            manager.createNotificationChannel(channel);
        }
        // Restored after the channel exists, because restored tasks that were not paused are
        // started at once.
        restoreTasks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(receiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A START_STICKY restart can deliver a null intent; the tasks are then rebuilt only by the
        // restore in onCreate.
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            String state = intent.getStringExtra("state");
            // Only "add" is handled here; the other commands arrive through DownloadReceiver.
            if ("add".equals(state)) {
                handleCommand(url, title, state);
            }
        }
        return START_STICKY;
    }

    /**
     * Leaves progressListener unchanged, so a listener set earlier also receives this URL's
     * events.
     */
    public static void startDownload(Context context, String url, String title) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("state", "add");
        try {
            context.startService(intent);
        } catch ( Exception e ) {
            e.printStackTrace();
            if (progressListener != null) {
                progressListener.onFailed(url);
            }
        }
    }

    public static void startDownloadWithListener(Context context, String url, String title, ProgressListener listener) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("state", "add");

        // Set before the start so the listener is in place for the first callback and for a failed
        // start.
        progressListener = listener;
        try {
            context.startService(intent);
        } catch ( Exception e ) {
            e.printStackTrace();
            if (progressListener != null) {
                progressListener.onFailed(url);
            }
        }
    }

    private void installApk(String path) {
        makeApkExecutable(path);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required when an activity is started from a service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(path);
            Uri contentUri = FileProvider.getUriForFile(this, JsonUtil.getPackageName() + ".fileprovider", file);
            // This uses addFlags, because setFlags replaces all flags and would drop NEW_TASK.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Tasks saved as paused come back paused, and the others restart from their saved progress. A
     * null parse result leaves the list empty.
     */
    private void restoreTasks() {
        String json = JsonUtil.getPrefString(SAVED_TASKS_KEY, "");
        List<SavedTask> savedTasks = (List<SavedTask>) JsonUtil.fromJson(json, new TypeToken<List<SavedTask>>() {
        }.getType());
        if (savedTasks == null)
            return;
        for (SavedTask task : savedTasks) {
            createTask(task.url, task.title, task.progress, task.paused);
        }
    }

    private synchronized void saveTasks() {
        List<SavedTask> savedTasks = new ArrayList<>();
        for (DownloadTask task : tasks) {
            SavedTask savedTask = new SavedTask();
            savedTask.url = task.getUrl();
            savedTask.title = task.getTitle();
            savedTask.progress = task.getProgress();
            savedTask.paused = task.isPaused();
            savedTasks.add(savedTask);
        }
        // An empty list is stored as an empty string rather than "[]", which startPendingService
        // reads as nothing to resume.
        DefaultKV.getInstance(this).putValue(SAVED_TASKS_KEY, savedTasks.isEmpty() ? "" : Util.Gson.toJson(savedTasks));
    }

    private synchronized void addTask(DownloadTask task) {
        tasks.add(task);
        saveTasks();
    }

    /**
     * Removing a task that is not in the list changes nothing, but storage is still rewritten.
     */
    private synchronized void removeTask(DownloadTask task) {
        try {
            tasks.remove(task);
            saveTasks();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * url.hashCode() is the notification id, so a given URL always maps to the same notification.
     * The task is added and saved before start or pause, so any callback those fire finds it in
     * the list.
     */
    private void createTask(String url, String title, int progress, boolean pasued) {
        DownloadTask task = new DownloadTask(url, title, taskCallback, progress);
        task.setNotifier(new DownloadNotification(getApplicationContext(), url, url.hashCode(), channelId, channelName, RECEIVER_ACTION));
        addTask(task);
        if (!pasued) {
            task.start();
        } else {
            task.pause();
        }
    }

    /**
     * Looks up the task by URL, so a repeated add resumes the existing task instead of creating a
     * second one. Commands other than add are ignored when no task matches.
     */
    private synchronized void handleCommand(String url, String title, String command) {
        DownloadTask task = null;
        for (DownloadTask existTask : tasks) {
            if (url.equals(existTask.getUrl())) {
                task = existTask;
                break;
            }
        }
        if ("add".equals(command)) {
            if (task != null) {
                task.resume();
            } else {
                createTask(url, title, 0, false);
            }
            showToast(title + "开始下载");
            // createTask has already saved a new task; this also saves after a resume.
            saveTasks();
        } else {
            if (task == null)
                return;
            if ("paused".equals(command)) {
                // The notification is updated before pausing and after resuming, each time with
                // the fixed progress value 30.
                task.getNotifier().updateNotification(DownloadService.this,
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE),
                        task.getNotificationId(), 30, true);
                task.pause();
            } else if ("continue".equals(command)) {
                task.resume();
                task.getNotifier().updateNotification(DownloadService.this,
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE),
                        task.getNotificationId(), 30, false);
            } else if ("cancel".equals(command)) {
                task.cancel();
            }
        }
    }

    /**
     * exec starts chmod in a separate process and does not wait for it, so the install intent may
     * be sent before it ends; a failure to start it is only logged.
     */
    private void makeApkExecutable(String path) {
        String command = "chmod 777 " + path;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch ( IOException e ) {
            e.printStackTrace();
        }
    }


    private void showToast(String content) {
        try {
            ToastUtil.showToast(this, content, Toast.LENGTH_LONG);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the service with no extras, and only when saved tasks exist. onCreate then restores
     * the tasks, and onStartCommand ignores the intent because it has no "add" state.
     */
    public static void startPendingService(Activity activity) {
        String json = JsonUtil.getPrefString(SAVED_TASKS_KEY, "");
        if (json != null && json.length() > 0) {
            Intent intent = new Intent(activity, DownloadService.class);
            try {
                activity.startService(intent);
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * The int progress from the task callback is widened to float here.
     */
    private void notifyProgress(DownloadTask task, float progress) {
        if (progressListener != null) {
            String url = task.getUrl();
            progressListener.onProgress(url, progress);
        }
    }

    /**
     * Gson maps these fields to and from the JSON stored under SAVED_TASKS_KEY.
     */
    public class SavedTask {
        public String url;
        public int progress;
        public String title;
        public boolean paused;

        private SavedTask() {
        }
    }

    public class DownloadReceiver extends BroadcastReceiver {
        private DownloadReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The state extra holds the command name: add, paused, continue or cancel.
            String command = intent.getStringExtra("state");
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            if ( RECEIVER_ACTION.equals( intent.getAction() ) ) {
                handleCommand(url, title, command);
            }
        }
    }
}
