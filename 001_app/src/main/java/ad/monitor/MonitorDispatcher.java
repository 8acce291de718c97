package ad.monitor;

import com.tanx.exposer.achieve.AdMonitorType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each monitor result to the registered listeners.
 */
public class MonitorDispatcher {
    private final List<MonitorEvent> listeners = new CopyOnWriteArrayList<>();

    public void register(MonitorEvent listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(MonitorEvent listener) {
        listeners.remove(listener);
    }

    public void dispatchSuccess(AdMonitorType type, String url) {
        for (MonitorEvent listener : listeners) {
            listener.onMonitorSuccess(type, url);
        }
    }

    public void dispatchFail(AdMonitorType type, String url, int code, String message) {
        for (MonitorEvent listener : listeners) {
            listener.onMonitorFail(type, url, code, message);
        }
    }
}
