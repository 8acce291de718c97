package cn.evvitra.ad.inland.base;

/**
 * The video ad player's callbacks.
 */
public final class VideoAdView {

    private VideoAdView() {
    }

    public static final class PlayController {

        private PlayController() {
        }

        /**
         * Told when the player draws to the video view's surface.
         */
        public interface SurfaceReadyListener extends NativesVideoView.SurfaceCallback {
            void onSurfaceReady();
        }
    }
}
