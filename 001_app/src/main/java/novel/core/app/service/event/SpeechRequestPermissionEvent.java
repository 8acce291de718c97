package novel.core.app.service.event;

/**
 * A step of the read-aloud permission request, such as "requestPermission".
 */
public class SpeechRequestPermissionEvent {
    private final String action;

    public SpeechRequestPermissionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
