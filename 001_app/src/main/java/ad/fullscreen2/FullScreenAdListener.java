/*
 * Ad object listener with two extra full-screen video callbacks: playback completion and skip.
 */
package ad.fullscreen2;

import ad.data.listener.AdObjectListener;

public interface FullScreenAdListener extends AdObjectListener {

    /**
     * 播放完成
     */
    void playCompletion();

    /**
     * 视频跳过
     */
    void onSkippedVideo();
}
