package com.evveza.adreader.util.manager;

/**
 * Whether reading aloud is going on now, and whether it is listen time that counts for the user
 * (i.e. playing, not paused by the user).
 */
public class SpeechStateManager {
    private static volatile SpeechStateManager instance;

    private boolean speaking;
    private boolean pausedByUser;

    public static SpeechStateManager getInstance() {
        if (instance == null) {
            synchronized (SpeechStateManager.class) {
                if (instance == null) {
                    instance = new SpeechStateManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    public synchronized void setPausedByUser(boolean pausedByUser) {
        this.pausedByUser = pausedByUser;
    }

    public synchronized boolean isSpeaking() {
        return speaking;
    }

    public synchronized boolean shouldReportListenTime() {
        return speaking && !pausedByUser;
    }
}
