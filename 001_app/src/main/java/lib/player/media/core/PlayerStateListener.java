package lib.player.media.core;

import com.zenvorio.player.ylplayer.PlayerState;
import com.zenvorio.player.ylplayer.YLPlayerView;

/**
 * Told of each change of a player's state.
 */
public interface PlayerStateListener {
    void onStateChanged(YLPlayerView sender, PlayerState oldState, PlayerState newState);
}
