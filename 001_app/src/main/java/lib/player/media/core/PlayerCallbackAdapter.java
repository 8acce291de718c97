package lib.player.media.core;

import com.zenvorio.player.ylplayer.YLPlayerView;

/**
 * What a player reports while it plays; a listener overrides the reports it wants.
 */
public class PlayerCallbackAdapter {

    public void onError(YLPlayerView mp, int what, int extra) {
    }

    public void onInfo(YLPlayerView mp, int what, int extra) {
    }

    public void onLoop(YLPlayerView mp) {
    }

    public void onProgress(YLPlayerView mp, long currentPosition, long duration) {
    }

    public void onSeekStart(YLPlayerView mp) {
    }

    public void onSeekComplete(YLPlayerView mp) {
    }

    public void onStuck(YLPlayerView mp, boolean isStuck) {
    }
}
