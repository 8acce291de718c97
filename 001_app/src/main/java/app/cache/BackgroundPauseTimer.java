/*
 * Accumulates the time the app spends in the background, but only while the playing flag is set.
 * Callers report each background interval through `addBackgroundTime` and read the running total
 * with `getPauseTime`; `reset` clears both the total and the flag.
 */
package app.cache;

import ad.manager2.AdManager;

// 后台计时

public class BackgroundPauseTimer {

    public static BackgroundPauseTimer INSTANCE = new BackgroundPauseTimer();
    /**
     * Running total of background time in milliseconds since the last `reset`.
     */
    private long pauseTime;
    private boolean isPlaying;

    private BackgroundPauseTimer() {}

    public static BackgroundPauseTimer getInstance() {
        return INSTANCE;
    }

    public void reset() {
        isPlaying = false;
        this.pauseTime = 0;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public void addBackgroundTime(long timeOfBackground, boolean needSplash) {
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String msg = "timeOfBackground: " + timeOfBackground + " needSplash：" + needSplash;
        }

        // While not playing, background intervals are dropped rather than queued.
        if (!isPlaying) {
            return;
        }
        if (needSplash) {
            // 需要开屏广告时额外计入 3000 毫秒
            pauseTime = pauseTime + (System.currentTimeMillis() - timeOfBackground + 3000);
        } else {
            pauseTime = pauseTime + (System.currentTimeMillis() - timeOfBackground);
        }

        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String msg = "pauseTime: " + pauseTime;
        }
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
