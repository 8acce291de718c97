/*
 * Provides one process-wide entry point for reporting ad monitoring events. init must run first.
 * It stores the application context and the config, creates a fresh dispatcher, hands the config's
 * listener to the key monitor and binds the bridge. expose, click and interactDeduplicate each
 * pass their string list and callback to the shared committer, tagged with a monitor type.
 */
package ad.monitor;

import android.content.Context;

import com.tanx.exposer.AdMonitorInitResult;
import com.tanx.exposer.achieve.AdMonitorCommitResult;
import com.tanx.exposer.achieve.AdMonitorType;

import java.util.List;

import ad.monitor.KeyMonitor;
import ad.monitor.MonitorCommitter;
import ad.monitor.MonitorBridge;
import ad.monitor.MonitorDispatcher;
import ad.monitor.MonitorEvent;
import ad.monitor.MonitorLog;

public final class AdMonitor {

    private Context context;
    private MonitorDispatcher dispatcher;
    private MonitorConfig config;
    private volatile boolean initialized;

    public static AdMonitor getInstance() {
        return AdMonitor.Holder.instance;
    }

    private AdMonitor() {
    }

    /**
     * Returns PARAMS_ERROR for a null config before any state changes. A null context or any
     * exception in the setup steps is logged and returned as INTERNAL_ERROR, and initialized then
     * stays false. Calling init again replaces the dispatcher, so listeners registered earlier no
     * longer receive events.
     */
    public AdMonitorInitResult init(Context context, MonitorConfig config) {
        try {
            if (config == null) {
                MonitorLog.report("adMonitorInitError", "params is null");
                return AdMonitorInitResult.PARAMS_ERROR;
            }
            this.context = context.getApplicationContext();
            this.config = config;
            dispatcher = new MonitorDispatcher();
            KeyMonitor.getInstance().setListener(config.getListener());

            MonitorBridge.Holder.instance.bind(context, this);
        } catch (Exception e) {
            e.printStackTrace();
            MonitorLog.report("adMonitorInitError", e.getMessage());
            return AdMonitorInitResult.INTERNAL_ERROR;
        }
        initialized = true;
        return AdMonitorInitResult.SUCCESS;
    }

    public AdMonitorCommitResult expose(List<String> list, MonitorCallback callback) {
        return MonitorCommitter.Holder.instance.commit(AdMonitorType.EXPOSE, list, callback);
    }

    /**
     * The listener is ignored until init has created a dispatcher. The field is read once into a
     * local so the null check and the register call use the same instance.
     */
    public void setListener(MonitorEvent listener) {
        MonitorDispatcher dispatcher = this.dispatcher;
        if (dispatcher != null) {
            dispatcher.register(listener);
        }
    }
    public Context getContext() {
        return context;
    }

    public AdMonitorCommitResult interactDeduplicate(List<String> list, MonitorCallback callback) {
        return MonitorCommitter.Holder.instance.commit(AdMonitorType.INTERACT_DEDUPLICATION, list, callback);
    }

    public AdMonitorCommitResult click(List<String> list, MonitorCallback callback) {
        return MonitorCommitter.Holder.instance.commit(AdMonitorType.CLICK, list, callback);
    }

    public MonitorDispatcher getDispatcher() {
        return dispatcher;
    }

    public MonitorConfig getConfig() {
        return config;
    }

    public static class Holder {
        public static volatile AdMonitor instance = new AdMonitor();
    }
}
