package app.reader.ad.service.event;

/**
 * Posted when a web page's reward was granted: its type, how many, and the page's key and message (may be "").
 */
public class RewardEvent {
    public final int rewardType;
    public final int rewardCount;
    public final String key;
    public final String message;

    public RewardEvent(int rewardType, int rewardCount, String key, String message) {
        this.rewardType = rewardType;
        this.rewardCount = rewardCount;
        this.key = key;
        this.message = message;
    }
}
