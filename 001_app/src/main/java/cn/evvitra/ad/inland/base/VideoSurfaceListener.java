/*
 * Connects a TextureView's surface to a MediaPlayer for NativesVideoView2. When the texture
 * becomes available, a task posted to the controller's video view wraps it in a Surface, stores it
 * on the controller and attaches it to the player. It then signals a
 * NativesVideoView.SurfaceCallback so playback can proceed. The other texture callbacks only log
 * or do nothing, and throwables are reported through EvvitraSDkManager.
 */
package cn.evvitra.ad.inland.base;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final NativesVideoView2 videoController;
    public final MediaPlayer mediaPlayer;
    public final NativesVideoView.SurfaceCallback surfaceCallback;

    public VideoSurfaceListener(NativesVideoView2 nativesVideoView2, MediaPlayer mediaPlayer, NativesVideoView.SurfaceCallback surfaceCallback) {
        this.videoController = nativesVideoView2;
        this.mediaPlayer = mediaPlayer;
        this.surfaceCallback = surfaceCallback;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, int i, int i2) {
        try {
            LogEvvitra.e("EvvitraBaseVideoViewControler onSurfaceTextureAvailable ----------------------");
            View videoView = this.videoController.videoView;
            if (videoView != null) {
                // Attach the surface to the player on the view's thread
                videoView.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        try {
                            // Kept on the controller so the Surface stays reachable after this
                            // callback; the player then renders frames into this texture.
                            VideoSurfaceListener.this.videoController.surface = new Surface(surfaceTexture);
                            VideoSurfaceListener.this.mediaPlayer.setSurface(VideoSurfaceListener.this.videoController.surface);
                            LogEvvitra.e("EvvitraBaseVideoViewControler ----------------------");
                            if (VideoSurfaceListener.this.surfaceCallback != null) {
                                LogEvvitra.e("EvvitraBaseVideoViewControler SurfaceTextureSuccess ----------------------");
                                // The callback is cast to the SurfaceReadyListener type, and
                                // onSurfaceReady is called only after the surface has been set on
                                // the player.
                                VideoAdView.PlayController.SurfaceReadyListener surfaceReadyListener = (VideoAdView.PlayController.SurfaceReadyListener) VideoSurfaceListener.this.surfaceCallback;
                                surfaceReadyListener.onSurfaceReady();
                            }
                        } catch (Throwable th) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(th);
                        }
                    }
                });
            }
        } catch (Throwable th) {
            EvvitraSDkManager.getInstance().upLoadCatchException(th);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture itself when it is
        // destroyed.
        return false;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        // Size changes need no work here, since the player keeps drawing into the same Surface.
        LogEvvitra.e("EvvitraBaseNativesVideoView onSurfaceTextureSizeChanged");
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
