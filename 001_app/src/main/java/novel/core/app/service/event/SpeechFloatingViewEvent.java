package novel.core.app.service.event;

/**
 * Shows or hides the read-aloud float for a book, and whether it starts playing.
 */
public class SpeechFloatingViewEvent {
    private final int floatingBookId;
    private final boolean floatingShown;
    private final boolean needPlay;

    public SpeechFloatingViewEvent(int floatingBookId, boolean floatingShown, boolean needPlay) {
        this.floatingBookId = floatingBookId;
        this.floatingShown = floatingShown;
        this.needPlay = needPlay;
    }

    public int getFloatingBookId() {
        return floatingBookId;
    }

    public boolean isFloatingShown() {
        return floatingShown;
    }

    public boolean isNeedPlay() {
        return needPlay;
    }
}
