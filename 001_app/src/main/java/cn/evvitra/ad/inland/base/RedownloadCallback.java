/*
 * Receives download callbacks on behalf of a NativesVideoView2. showRedownloadLayout brings up the
 * redownload overlay, shows the cover while hiding the progress bar and play icon, and arms a
 * click listener that restarts the download for the same URL. playOnWifi marks the video as
 * downloaded and posts a PlayOnWifiTask to the NativesVideoView behind the controller's state
 * listener. Throwables are reported through EvvitraSDkManager rather than propagated.
 */
package cn.evvitra.ad.inland.base;

import android.view.View;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class RedownloadCallback implements VideoCache.DownloadListener2 {
    public final NativesVideoView2 videoController;

    public RedownloadCallback(NativesVideoView2 nativesVideoView2) {
        this.videoController = nativesVideoView2;
    }

    /**
     * Does nothing once the controller is released or has no overlay. The cover swap is skipped
     * unless all three views exist, but the click listener is still attached.
     */
    public final void showRedownloadLayout(String str) {
        NativesVideoView2 nativesVideoView2 = this.videoController;
        nativesVideoView2.getClass();
        try {
            boolean released = nativesVideoView2.released;
            if (!released && nativesVideoView2.redownloadLayout != null) {
                if (!released) {
                    nativesVideoView2.redownloadLayout.setVisibility(View.VISIBLE);
                    try {
                        if (nativesVideoView2.coverView != null && nativesVideoView2.progressBar != null && nativesVideoView2.playIcon != null) {
                            nativesVideoView2.coverView.setVisibility(View.VISIBLE);
                            nativesVideoView2.progressBar.setVisibility(View.GONE);
                            nativesVideoView2.playIcon.setVisibility(View.GONE);
                        }
                    } catch (Throwable th) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(th);
                    }
                    nativesVideoView2.redownloadLayout.setOnClickListener(new RedownloadClickListener(nativesVideoView2, str));
                }
            }
        } catch (Throwable th) {
            EvvitraSDkManager.getInstance().upLoadCatchException(th);
        }
    }

    /**
     * Does nothing without a state listener; the listener is treated as a VideoPlayCallback to
     * reach its NativesVideoView.
     */
    public final void playOnWifi(String str) {
        NativesVideoView2.VideoStateListener videoStateListener = this.videoController.stateListener;
        if (videoStateListener != null) {
            VideoPlayCallback videoPlayCallback = (VideoPlayCallback) videoStateListener;
            try {
                videoPlayCallback.nativesVideoView.videoDownloaded = true;
                LogEvvitra.e("EvvitraBaseNativesVideoView online Wifi 下载播放=");
                NativesVideoView nativesVideoView = videoPlayCallback.nativesVideoView;
                // The play task is posted only while the view is not destroyed, so it runs later
                // on the view's thread.
                if (!nativesVideoView.destroyed) {
                    nativesVideoView.post(new PlayOnWifiTask(videoPlayCallback, str));
                }
            } catch (Throwable th) {
                EvvitraSDkManager.getInstance().upLoadCatchException(th);
            }
        }
    }
}
