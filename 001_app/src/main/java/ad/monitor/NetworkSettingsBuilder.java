/*
 * Sends one tracking event made of a page, an event id, three free arguments and a map.
 */
package ad.monitor;

import java.util.Map;

public interface NetworkSettingsBuilder {
    void send(String page, int eventId, Object arg1, Object arg2, Object arg3, Map<String, Object> args);
}
