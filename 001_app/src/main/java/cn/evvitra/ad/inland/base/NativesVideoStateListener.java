package cn.evvitra.ad.inland.base;

/**
 * Told the path the video plays from, once it is known.
 */
public interface NativesVideoStateListener extends NativesVideoView2.VideoStateListener {
    void onSetDataSource(String path);
}
