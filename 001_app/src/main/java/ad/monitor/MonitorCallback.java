package ad.monitor;

import com.tanx.exposer.achieve.AdMonitorType;

/**
 * Result of one committed monitor url.
 */
public interface MonitorCallback {
    void onSuccess(AdMonitorType type, String url);

    void onFail(AdMonitorType type, String url, int code, String message);
}
