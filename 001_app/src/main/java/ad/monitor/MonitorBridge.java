package ad.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tanx.exposer.achieve.AdMonitorType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the monitor urls that failed while caching is on and sends them again when the network
 * comes back.
 */
public class MonitorBridge {
    private Context context;
    private AdMonitor monitor;
    private boolean receiverRegistered;
    private final Map<String, AdMonitorType> pending = new LinkedHashMap<>();

    public static class Holder {
        public static MonitorBridge instance = new MonitorBridge();
    }

    public void bind(Context context, AdMonitor monitor) {
        this.context = context.getApplicationContext();
        this.monitor = monitor;
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            this.context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (isConnected()) {
                        flush();
                    }
                }
            }, filter);
            receiverRegistered = true;
        }
    }

    public synchronized void keep(AdMonitorType type, String url) {
        if (monitor != null && monitor.getConfig() != null && monitor.getConfig().isCacheEnabled()) {
            pending.put(url, type);
        }
    }

    public boolean isConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void flush() {
        Map<String, AdMonitorType> copy;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            copy = new LinkedHashMap<>(pending);
            pending.clear();
        }
        for (Map.Entry<String, AdMonitorType> entry : copy.entrySet()) {
            List<String> urls = new ArrayList<>();
            urls.add(entry.getKey());
            MonitorCommitter.Holder.instance.commit(entry.getValue(), urls, null);
        }
    }
}
