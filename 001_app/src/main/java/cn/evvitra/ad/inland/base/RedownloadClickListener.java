/*
 * Restarts a video download when the redownload overlay is tapped. If the controller is not
 * released, it requests the URL through HttpRequestUtil with a VideoDownloadCallback. That
 * callback wraps the controller's VideoCache and context and reports back through a fresh
 * RedownloadCallback, so the overlay can be shown again by that path.
 */
package cn.evvitra.ad.inland.base;

import android.content.Context;
import android.view.View;

import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class RedownloadClickListener implements View.OnClickListener {
    public final NativesVideoView2 videoController;
    public final String videoUrl;

    public RedownloadClickListener(NativesVideoView2 nativesVideoView2, String str) {
        this.videoController = nativesVideoView2;
        this.videoUrl = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // A released controller ignores the tap entirely, including the loading and overlay
            // changes below.
            if (!this.videoController.released) {
                final String str = this.videoUrl;
                try {
                    LogEvvitra.e("downVideo begin= ");
                    final VideoCache videoCache = this.videoController.downloader;
                    // Without a cache or a context no request is sent, yet the loading state below
                    // is still shown.
                    if (videoCache != null) {
                        final Context context = this.videoController.context;
                        if (context != null) {
                            final NativesVideoView2 nativesVideoView2 = this.videoController;
                            final RedownloadCallback listener = new RedownloadCallback(nativesVideoView2);
                            try {
                                LogEvvitra.e("downVideo begin= ");
                                HttpRequestUtil.downloadVideo(str, new VideoDownloadCallback(videoCache, context, listener, str));
                            } catch (Throwable th) {
                                EvvitraSDkManager.getInstance().upLoadCatchException(th);
                            }
                        }
                    }
                } catch (Throwable th) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(th);
                }
                // Runs after the request is started, even if that threw, so the loading view
                // replaces the overlay whenever the controller is not released.
                this.videoController.showLoading();
                this.videoController.redownloadLayout.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            EvvitraSDkManager.getInstance().upLoadCatchException(th);
        }
    }
}
