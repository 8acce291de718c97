package app.ads.report.reward;

/**
 * Reports that a rewarded video paid out (app.reader.tasks.reward.RewardReporter).
 */
public class RewardReporter {

    public static void reportReward() {
        app.reader.tasks.reward.RewardReporter.notifyReward();
    }
}
