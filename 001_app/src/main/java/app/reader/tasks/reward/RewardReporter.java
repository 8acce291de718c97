package app.reader.tasks.reward;

import java.util.HashMap;

import app.reader.core.stat.event.EventTracker;

/**
 * Reports that a rewarded video of the listen tasks paid out.
 */
public class RewardReporter {
    private static final String EVENT = "reward_video";

    public static void notifyReward() {
        EventTracker.getInstance().track(EVENT, "reward", new HashMap<String, Object>());
    }
}
