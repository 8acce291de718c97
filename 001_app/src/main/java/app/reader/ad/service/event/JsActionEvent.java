package app.reader.ad.service.event;

/**
 * An action a web page asked for through its JavaScript bridge, e.g. "event_finish".
 */
public class JsActionEvent {
    public final String action;

    public JsActionEvent(String action) {
        this.action = action;
    }
}
