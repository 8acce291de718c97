package shared.reader.common.event.play;

/**
 * A playback command ("pause", "play" ...) with its position.
 */
public class PlayEvent {
    private final String action;
    private final int position;

    public PlayEvent(String action, int position) {
        this.action = action;
        this.position = position;
    }

    public String getAction() {
        return action;
    }

    public int getPosition() {
        return position;
    }
}
