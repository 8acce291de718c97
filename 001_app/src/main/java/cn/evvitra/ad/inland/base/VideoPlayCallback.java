package cn.evvitra.ad.inland.base;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * Gives the native video view's player its data source and prepares it; the view's prepared
 * listener starts playback.
 */
public final class VideoPlayCallback implements NativesVideoStateListener {
    public final NativesVideoView nativesVideoView;

    public VideoPlayCallback(NativesVideoView nativesVideoView) {
        this.nativesVideoView = nativesVideoView;
    }

    @Override
    public void onSetDataSource(String path) {
        try {
            LogEvvitra.e("EvvitraBaseNativesVideoView onSetDataSource path=" + path);
            if (nativesVideoView.destroyed || nativesVideoView.mediaPlayer == null) {
                return;
            }
            nativesVideoView.mediaPlayer.reset();
            nativesVideoView.setPlayerListeners();
            nativesVideoView.mediaPlayer.setDataSource(path);
            nativesVideoView.mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
