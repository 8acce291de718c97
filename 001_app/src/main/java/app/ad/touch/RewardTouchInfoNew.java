package app.ad.touch;

import java.util.HashMap;
import java.util.Map;

/**
 * A day's rewarded-video shows per source, stored as JSON by AdKvStore.
 */
public class RewardTouchInfoNew {
    public String date;
    public Map<String, Integer> cpCounts = new HashMap<>();
}
