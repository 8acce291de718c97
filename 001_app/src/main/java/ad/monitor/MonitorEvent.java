package ad.monitor;

import com.tanx.exposer.achieve.AdMonitorType;

/**
 * Listener registered with AdMonitor.setListener; told of every monitor url sent.
 */
public interface MonitorEvent {
    void onMonitorSuccess(AdMonitorType type, String url);

    void onMonitorFail(AdMonitorType type, String url, int code, String message);
}
