/*
 * Process-wide MonitorListener that writes every record and report to MonitorLog, then forwards it
 * to an optional listener set through setListener.
 */
package ad.monitor;

import ad.monitor.MonitorLog;

public class KeyMonitor implements MonitorListener {

    private MonitorListener listener;

    /**
     * The single instance is created when Holder is first accessed, normally through getInstance.
     */
    public static class Holder {
        public static KeyMonitor instance = new KeyMonitor();
    }

    public static KeyMonitor getInstance() {
        return Holder.instance;
    }

    @Override
    public void onRecord(String name, String code, String message) {
        MonitorLog.record("KeyMonitor", name, code, message);
        // Logging happens before the null check, so entries are written even with no listener
        // attached.
        if (listener != null) {
            listener.onRecord(name, code, message);
        }
    }

    @Override
    public void onReport(String tag, String name, String code, String message, String extra) {
        MonitorLog.report(tag, name, code, message, extra);
        if (listener != null) {
            listener.onReport(tag, name, code, message, extra);
        }
    }

    public void setListener(MonitorListener listener) {
        this.listener = listener;
    }
}
