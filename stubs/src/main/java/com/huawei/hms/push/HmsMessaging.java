// Stand-in for the Huawei (HMS) push SDK's HmsMessaging: keeps the auto-init flag and the subscribed topics; calls finish at once.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

import java.util.HashSet;
import java.util.Set;

public class HmsMessaging {
    private static HmsMessaging instance;

    private final Set<String> topics = new HashSet<>();
    private boolean autoInitEnabled;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public Task<Void> subscribe(String topic) {
        if (topic == null || topic.isEmpty()) {
            return Task.forException(new IllegalArgumentException("empty topic"));
        }
        synchronized (topics) {
            topics.add(topic);
        }
        return Task.forResult(null);
    }

    public Task<Void> unsubscribe(String topic) {
        if (topic == null || topic.isEmpty()) {
            return Task.forException(new IllegalArgumentException("empty topic"));
        }
        synchronized (topics) {
            topics.remove(topic);
        }
        return Task.forResult(null);
    }
}
