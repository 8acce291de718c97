/*
 * Wraps a pluggable NetworkSettingsBuilder that sends tracking events; report() fills in a fixed
 * page tag and event id and passes the event name as the first argument.
 */
package ad.monitor;

import java.util.Map;

public class NetworkSettings implements NetworkSettingsBuilder {
    /**
     * 打点日志上报构建器
     */
    private static NetworkSettingsBuilder builder;

    /**
     * The delegate is static, so each construction replaces it for every NetworkSettings instance.
     */
    public NetworkSettings(NetworkSettingsBuilder builder) {
        NetworkSettings.builder = builder;
    }

    @Override
    public void send(String page, int eventId, Object arg1, Object arg2, Object arg3, Map<String, Object> args) {
        // Exceptions from the delegate are printed and swallowed, so sending never fails for
        // callers.
        try {
            if (builder != null) {
                builder.send(page, eventId, arg1, arg2, arg3, args);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void report(String event, Map<String, Object> args) {
        send("tanx_exposer_sdk_trace", SettingsDefaults.getEventId(), event, null, null, args);
    }
}
