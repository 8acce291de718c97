package ad.monitor;

/**
 * Defaults of the monitor's network settings. apply sets the timeout every request then uses.
 */
public final class SettingsDefaults {
    private static final int DEFAULT_TIMEOUT = 10000;
    private static final int TRACE_EVENT_ID = 19999;
    private static volatile int timeout = DEFAULT_TIMEOUT;

    private SettingsDefaults() {
    }

    public static int defaultTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public static void apply(int timeout) {
        SettingsDefaults.timeout = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
    }

    public static int getTimeout() {
        return timeout;
    }

    public static int getEventId() {
        return TRACE_EVENT_ID;
    }
}
