package app.reader.ad.service.download.task;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/**
 * The progress notification of one apk download. Its button sends the service's receiver action
 * with "paused" or "continue" for the download's url.
 */
public class DownloadNotification {
    private static final String TAG = "DownloadNotification";

    private final Context context;
    private final String url;
    private final int notificationId;
    private final String channelId;
    private final String channelName;
    private final String receiverAction;

    public DownloadNotification(Context context, String url, int notificationId, String channelId,
                                String channelName, String receiverAction) {
        this.context = context;
        this.url = url;
        this.notificationId = notificationId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.receiverAction = receiverAction;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void updateNotification(Context context, NotificationManager manager, int id, int progress, boolean paused) {
        if (manager == null) {
            return;
        }
        Intent intent = new Intent(receiverAction);
        intent.setPackage(context.getPackageName());
        intent.putExtra("url", url);
        intent.putExtra("state", paused ? "continue" : "paused");
        PendingIntent action = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(paused ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
                .setContentTitle(fileName())
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(!paused)
                .addAction(0, paused ? "继续" : "暂停", action);
        manager.notify(id, builder.build());
    }

    private String fileName() {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? channelName : name;
    }

    public void cancelNotification(NotificationManager manager) {
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}
