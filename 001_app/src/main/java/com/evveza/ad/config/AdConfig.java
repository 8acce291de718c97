package com.evveza.ad.config;

import ad.store.AdKvStore;

/**
 * The reader's ad-free period.
 */
public class AdConfig {

    /**
     * Ads stay off until the given time; an earlier time than the one kept changes nothing.
     */
    public static void setNoAdEndTime(long endTimeMillis) {
        AdKvStore.saveRewardVideoViewTime(endTimeMillis);
    }
}
