package lib.core.state.global;

/**
 * Player state shared by every screen of the process: whether the videos play muted.
 */
public class PlayerState {
    public static volatile boolean muted;
}
