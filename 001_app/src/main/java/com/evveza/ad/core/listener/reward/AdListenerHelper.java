package com.evveza.ad.core.listener.reward;

import com.evveza.common.YYLog;

/**
 * What every reward listener does when its video closes.
 */
public class AdListenerHelper {
    private static final String TAG = "AdListenerHelper";

    /**
     * Logs how the video ended for the listener.
     */
    public static void onAdClose(RewardAdListener listener, boolean rewardVerify, boolean unlockChapter) {
        YYLog.logD(TAG, listener.getClass().getSimpleName() + " reward video closed, reward verified: "
                + rewardVerify + ", chapter unlocked: " + unlockChapter);
    }
}
