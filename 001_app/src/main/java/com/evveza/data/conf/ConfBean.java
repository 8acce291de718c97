package com.evveza.data.conf;

/**
 * Records kept in ConfStore.
 */
public class ConfBean {

    /**
     * What was granted by signing in: the prize's id (0 when none yet).
     */
    public static class SignRecord {
        public int prizeId;
        public long time;
    }
}
