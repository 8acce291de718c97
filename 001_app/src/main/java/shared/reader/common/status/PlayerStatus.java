package shared.reader.common.status;

/**
 * The state of the video player: 0 when no video screen plays.
 */
public class PlayerStatus {
    public static volatile int state;
}
