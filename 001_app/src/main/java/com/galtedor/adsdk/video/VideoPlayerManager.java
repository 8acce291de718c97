// Stand-in for Galtedor's player registry (in the app module, beside the VideoPlayerView it holds): one player plays at a time.
package com.galtedor.adsdk.video;

import java.lang.ref.WeakReference;

public class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private WeakReference<VideoPlayerView> currentPlayer;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public VideoPlayerView getCurrentPlayer() {
        return currentPlayer == null ? null : currentPlayer.get();
    }

    public void setCurrentPlayer(VideoPlayerView player) {
        currentPlayer = player == null ? null : new WeakReference<>(player);
    }
}
