package cn.evvitra.ad.inland.base;

/**
 * Plays a video downloaded over WiFi from its local file.
 */
public final class PlayOnWifiTask implements Runnable {
    public final VideoPlayCallback callback;
    public final String path;

    public PlayOnWifiTask(VideoPlayCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        callback.onSetDataSource(path);
    }
}
