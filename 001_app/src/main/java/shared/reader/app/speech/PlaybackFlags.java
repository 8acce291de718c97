package shared.reader.app.speech;

/**
 * Playback state shared between the read-aloud service and the video screens.
 */
public class PlaybackFlags {
    /** Set when a video screen paused the read-aloud speech, so it resumes it on leaving. */
    public static volatile boolean pausedBySpeech;
}
