/*
 * Logs a trace locally, then sends it remotely when a config exists; when skipIfVerbose is true
 * and the config is verbose, only the local log is written.
 */
package ad.monitor;

import java.util.Map;

import ad.monitor.AdMonitor;
import ad.monitor.MonitorConfig;
import ad.monitor.MonitorLog;

public class TraceReporter {
    public static void report(String msg, Map<String, Object> map, boolean skipIfVerbose) {
        MonitorLog.trace(msg, map);
        MonitorConfig config = AdMonitor.getInstance().getConfig();
        if (config != null) {
            if (!skipIfVerbose || !config.isVerbose()) {
                config.getNetworkSettings().report(msg, map);
            }
        }
    }
}
