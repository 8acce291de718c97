package shared.video.ui.report;

import android.content.Context;

import com.zenvorio.player.core.PlayData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.sdk.analytics.internal.manager.StatManager;

/**
 * Queues the records of finished plays and sends them, as statistics events, when flushed.
 */
public class ReportManager {
    private static volatile ReportManager instance;
    private final List<Map<String, String>> pending = new ArrayList<>();

    public static ReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    public synchronized void add(String event, PlayData data) {
        Map<String, String> record = new HashMap<>();
        record.put("event", event);
        record.put("videoId", data.videoID);
        record.put("taskId", data.taskID);
        record.put("page", data.referPage);
        record.put("played", String.valueOf(data.playedTime));
        record.put("pos", String.valueOf(data.pos));
        record.put("duration", String.valueOf(data.duration));
        pending.add(record);
    }

    public void flush(Context context) {
        List<Map<String, String>> records;
        synchronized (this) {
            records = new ArrayList<>(pending);
            pending.clear();
        }
        for (Map<String, String> record : records) {
            StatManager.getInstance().onEvent("video_play", record.get("event"), record);
        }
    }
}
