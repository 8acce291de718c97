/*
 * Holds the monitoring settings, which are assembled through the nested Builder. The Builder
 * starts from defaults: timeout from SettingsDefaults, reporting and caching enabled, five
 * retries, all four monitor types and verbose off. The event store and network settings builder
 * come through its constructor. Building wraps the store in a DelegatingRequestHandler and derives
 * NetworkSettings from the settings builder. As side effects, it also sets MonitorLog's debug flag
 * and passes the timeout to SettingsDefaults.
 */
package ad.monitor;

import com.tanx.exposer.achieve.AdMonitorType;

import java.util.Arrays;
import java.util.List;

import ad.monitor.MonitorListener;
import ad.monitor.NetworkSettings;
import ad.monitor.NetworkSettingsBuilder;
import ad.monitor.SettingsDefaults;
import ad.monitor.DelegatingRequestHandler;
import ad.monitor.EventStore;
import ad.monitor.MonitorLog;

public final class MonitorConfig {
    private final int timeout;
    private final boolean reportEnabled;
    private final boolean cacheEnabled;
    private final int retryCount;
    private final List<AdMonitorType> monitorTypes;
    private final DelegatingRequestHandler eventStore;
    private final NetworkSettings networkSettings;
    private final MonitorListener listener;

    private boolean verbose;
    private final String appId;
    private final String appKey;


    /**
     * Each construction calls MonitorLog.setDebug and SettingsDefaults.apply, so these run once
     * per built config and not once per process.
     */
    public MonitorConfig(Builder builder) {
        timeout = Builder.getTimeout(builder);
        reportEnabled = Builder.isReportEnabled(builder);
        cacheEnabled = Builder.isCacheEnabled(builder);
        retryCount = Builder.getRetryCount(builder);
        monitorTypes = Builder.getMonitorTypes(builder);
        // getEventStore returns this wrapper rather than the store given to the Builder.
        eventStore = new DelegatingRequestHandler(Builder.getEventStore(builder));
        networkSettings = new NetworkSettings(Builder.getNetworkSettings(builder));
        listener = Builder.getListener(builder);
        verbose = Builder.isVerbose(builder);
        appId = Builder.getAppId(builder);
        appKey = Builder.getAppKey(builder);
        MonitorLog.setDebug(Builder.isDebug(builder));

        SettingsDefaults.apply(timeout);
    }

    /**
     * Returns the Builder's list itself. With the default, that is a fixed-size list from
     * Arrays.asList, so adding or removing types throws UnsupportedOperationException.
     */
    public List<AdMonitorType> getMonitorTypes() {
        return monitorTypes;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isVerbose() {
        return verbose;
    }


    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public String getAppKey() {
        return appKey;
    }
    public int getRetryCount() {
        return retryCount;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public EventStore getEventStore() {
        return eventStore;
    }

    public NetworkSettings getNetworkSettings() {
        return networkSettings;
    }

    public MonitorListener getListener() {
        return listener;
    }

    public static class Builder {

        /**
         * Evaluated once when the Builder is created, so later changes to SettingsDefaults do not
         * reach an existing Builder unless setTimeout is called.
         */
        private int timeout = SettingsDefaults.defaultTimeout();
        private boolean reportEnabled = true;
        private boolean cacheEnabled = true;
        private int retryCount = 5;
        private List<AdMonitorType> monitorTypes = Arrays.asList(
                AdMonitorType.CLICK,
                AdMonitorType.EXPOSE,
                AdMonitorType.INTERACT,
                AdMonitorType.INTERACT_DEDUPLICATION);
        private boolean verbose = false;
        private MonitorListener listener;

        private final EventStore eventStore;
        private String appId;
        private String appKey;
        private boolean debug;

        private final NetworkSettingsBuilder networkSettings;


        /**
         * The store and settings builder are fixed here; every other option has a default or may
         * stay unset.
         */
        public Builder(EventStore eventStore, NetworkSettingsBuilder networkSettings) {
            this.eventStore = eventStore;
            this.networkSettings = networkSettings;
        }


        /**
         * These static accessors read a Builder's fields so the MonitorConfig constructor can copy
         * them, and they have no side effects.
         */
        public static NetworkSettingsBuilder getNetworkSettings(Builder builder) {
            return builder.networkSettings;
        }

        public static boolean isVerbose(Builder builder) {
            return builder.verbose;
        }

        public static MonitorListener getListener(Builder builder) {
            return builder.listener;
        }

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public static boolean isCacheEnabled(Builder builder) {
            return builder.cacheEnabled;
        }

        public static String getAppKey(Builder builder) {
            return builder.appKey;
        }

        public static boolean isReportEnabled(Builder builder) {
            return builder.reportEnabled;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static boolean isDebug(Builder builder) {
            return builder.debug;
        }

        public static List getMonitorTypes(Builder builder) {
            return builder.monitorTypes;
        }

        public static EventStore getEventStore(Builder builder) {
            return builder.eventStore;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Sets both identifiers together, storing null values as given.
         */
        public Builder setAppInfo(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
            return this;
        }
        public Builder setReportEnabled(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
            return this;
        }

        /**
         * May be called repeatedly. Each call creates a new config and repeats the global side
         * effects in the constructor.
         */
        public MonitorConfig build() {
            return new MonitorConfig(this);
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }
    }
}
