package shared.reader.app.module.event;

/**
 * Tells the read-aloud float whether the speech plays and shows, and for which book.
 */
public class SpeechControlEvent {
    private final boolean playing;
    private final boolean floatingShown;
    private final int bookId;

    public SpeechControlEvent(boolean playing, boolean floatingShown, int bookId) {
        this.playing = playing;
        this.floatingShown = floatingShown;
        this.bookId = bookId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFloatingShown() {
        return floatingShown;
    }

    public int getBookId() {
        return bookId;
    }
}
