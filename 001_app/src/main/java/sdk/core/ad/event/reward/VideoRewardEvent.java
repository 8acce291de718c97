package sdk.core.ad.event.reward;

/**
 * Posted once the server has answered a reward video report.
 */
public class VideoRewardEvent {
    public final boolean success;
    public final String extra;
    public final String message;

    public VideoRewardEvent(boolean success, String extra, String message) {
        this.success = success;
        this.extra = extra;
        this.message = message;
    }
}
