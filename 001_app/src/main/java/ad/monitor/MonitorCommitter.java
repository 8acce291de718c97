package ad.monitor;

import android.text.TextUtils;

import com.tanx.exposer.achieve.AdMonitorCommitResult;
import com.tanx.exposer.achieve.AdMonitorType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends monitor urls (expose, click, interact) through the configured event store, retrying each
 * failed url up to the configured count.
 */
public class MonitorCommitter {

    public static class Holder {
        public static MonitorCommitter instance = new MonitorCommitter();
    }

    public AdMonitorCommitResult commit(AdMonitorType type, List<String> list, MonitorCallback callback) {
        AdMonitor monitor = AdMonitor.getInstance();
        MonitorConfig config = monitor.getConfig();
        if (config == null) {
            MonitorLog.report("adMonitorCommitError", "not initialized");
            return AdMonitorCommitResult.INTERNAL_ERROR;
        }
        if (type == null || list == null || list.isEmpty()) {
            return AdMonitorCommitResult.PARAMS_ERROR;
        }
        if (config.getMonitorTypes() != null && !config.getMonitorTypes().contains(type)) {
            return AdMonitorCommitResult.PARAMS_ERROR;
        }
        HttpFetcher fetcher = new HttpFetcher(config.getEventStore());
        for (String url : list) {
            if (!TextUtils.isEmpty(url)) {
                send(fetcher, config, type, url, callback, 0);
            }
        }
        return AdMonitorCommitResult.SUCCESS;
    }

    private void send(final HttpFetcher fetcher, final MonitorConfig config, final AdMonitorType type,
                      final String url, final MonitorCallback callback, final int tried) {
        fetcher.fetch(url, new ResultListener() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(type, url);
                }
                MonitorDispatcher dispatcher = AdMonitor.getInstance().getDispatcher();
                if (dispatcher != null) {
                    dispatcher.dispatchSuccess(type, url);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (tried < config.getRetryCount()) {
                    DelayedRunner.postDelayed(() -> send(fetcher, config, type, url, callback, tried + 1), 1000L * (tried + 1));
                    return;
                }
                MonitorBridge.Holder.instance.keep(type, url);
                if (callback != null) {
                    callback.onFail(type, url, code, message);
                }
                MonitorDispatcher dispatcher = AdMonitor.getInstance().getDispatcher();
                if (dispatcher != null) {
                    dispatcher.dispatchFail(type, url, code, message);
                }
                if (config.isReportEnabled()) {
                    Map<String, Object> args = new HashMap<>();
                    args.put("type", String.valueOf(type));
                    args.put("url", url);
                    args.put("code", code);
                    args.put("message", message);
                    TraceReporter.report("monitorFail", args, true);
                }
            }
        });
    }
}
